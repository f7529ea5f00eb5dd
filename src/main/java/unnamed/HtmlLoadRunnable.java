/*
 * Background job that loads the detail view's page through ApiClient, guarded by the view's
 * loading flag so a run while it is set does nothing. On success it shows the returned HTML,
 * clears the flag and dismisses the progress dialog. A failed result is posted to the view's
 * handler for error display. An exception clears the flag, dismisses the dialog and is posted to
 * the handler instead.
 */
package unnamed;

import cn.zhui.client3298892.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
	final WeiboDetailPageView detailView;

	public HtmlLoadRunnable(
			WeiboDetailPageView detailView) {

		this.detailView = detailView;

	}

	@Override
	public final void run() {
		if (!WeiboDetailPageView.isLoading(this.detailView)) {

			// 锁定锁
			WeiboDetailPageView.setLoading(this.detailView, true);

			ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");

			try {
				WeiboDetailPageView
						.setResponse(
								this.detailView,
								ApiClient
										.loadPage(
												WeiboDetailPageView
												.getActivity(this.detailView),
												WeiboDetailPageView.getAction(this.detailView).apiName,
												WeiboDetailPageView.getAction(this.detailView).sourceId,
												"",
												WeiboDetailPageView.getAction(this.detailView).actionParam,
												1,
												0,
												"",
												"",
												200,
												WeiboDetailPageView
												.getAction(this.detailView),
												true));

				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");

				// A failed result is handed to the view's handler, so showError runs on the
				// handler's thread rather than on this one.
				if (!WeiboDetailPageView.getResponse(this.detailView).result.success) {

					WeiboDetailPageView.getHandler(this.detailView)
							.post(new ResultDeliveryRunnable(this, WeiboDetailPageView.getResponse(this.detailView).result));

				} else {

					WeiboDetailPageView.showHtml(this.detailView,
							WeiboDetailPageView.getActivity(this.detailView),
							WeiboDetailPageView.getResponse(this.detailView).content.html);

					WeiboDetailPageView.setLoading(this.detailView, false);

					WeiboDetailPageView.getProgressDialog(this.detailView).dismiss();
				}

			} catch (Exception e) {

				e.printStackTrace();
				WeiboDetailPageView.setLoading(this.detailView, false);
				WeiboDetailPageView.getProgressDialog(this.detailView).dismiss();
				WeiboDetailPageView.getHandler(this.detailView)
						.post(new ExceptionDeliveryRunnable(this, e));
			}

		}
	}
}
