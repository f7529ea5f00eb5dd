/*
 * Runnable that shows a stored ApiResult as an error on the detail view of the HtmlLoadRunnable
 * that created it, using that view's activity.
 */
package unnamed;

import cn.zhui.client3298892.view.WeiboDetailPageView;

final class ResultDeliveryRunnable implements Runnable {
	private HtmlLoadRunnable outer;

	@Override
	public final void run() {

		this.outer.detailView.showError(WeiboDetailPageView.getActivity(this.outer.detailView),
				this.result);
	}

	ResultDeliveryRunnable(HtmlLoadRunnable outer,
			ApiResult result) {

		this.outer = outer;
		this.result = result;
	}

	private ApiResult result;
}
