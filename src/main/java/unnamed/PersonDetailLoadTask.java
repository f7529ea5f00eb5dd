/*
 * Loads the person detail page on a worker thread and shows its HTML. The view's loading flag
 * guards it, so overlapping runs do nothing.
 */
package unnamed;

import cn.zhui.client3298892.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {

	final PersonDetailPageView view;

	public PersonDetailLoadTask(PersonDetailPageView _view) {
		this.view = _view;
	}

	@Override
	public final void run() {
		// The flag check sits outside the try, so the flag is set before any failure and the catch
		// below can always clear it.
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");

			try {
				// The request uses the person's API name, source ID and action parameter, and the
				// returned detail is stored on the view before its result is checked.
				PersonDetailPageView.setDetail(this.view, ApiClient
						.loadPage(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getPerson(this.view).apiName, PersonDetailPageView
								.getPerson(this.view).sourceId, "", PersonDetailPageView.getPerson(this.view).actionParam, 1, 0, "", "", 200,
								PersonDetailPageView.getPerson(this.view), true));
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getDetail(this.view).result.success) {
					PersonDetailPageView.getUiHandler(this.view).post(new PersonDetailLoadResultPost(this, PersonDetailPageView.getDetail(this.view).result));
				} else {
					// 显示主页内容
					PersonDetailPageView.showContent(
							this.view,
							PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getDetail(this.view).content.html);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Clearing the flag before posting the error dialog lets its retry start a fresh
				// load.
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				PersonDetailPageView.getUiHandler(this.view).post(new PersonDetailErrorDialog(this, ex));
			}
		}
	}
}
