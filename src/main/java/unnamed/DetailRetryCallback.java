/*
 * Retry callback that asks the detail view to load its content again, passing the view's own
 * activity as the context for the load.
 */
package unnamed;

import cn.zhui.client3298892.view.WeiboDetailPageView;

public final class DetailRetryCallback implements RetryCallback {
	private WeiboDetailPageView detailView;

	public DetailRetryCallback(WeiboDetailPageView detailView) {

		this.detailView = detailView;

	}

	@Override
	public final void onRetry() {

		WeiboDetailPageView.loadContent(this.detailView, WeiboDetailPageView.getActivity(this.detailView));
	}

}
