/*
 * Refresh callback that redisplays the response already stored on the detail view through its
 * activity's showContent, without loading it again.
 */
package unnamed;

import cn.zhui.client3298892.view.WeiboDetailPageView;

public final class DetailRefreshCallback implements RefreshCallback {
	private WeiboDetailPageView detailView;

	@Override
	public final void onRefresh() {
		WeiboDetailPageView.getActivity(this.detailView).showContent(WeiboDetailPageView.getResponse(this.detailView));
	}

	public DetailRefreshCallback(WeiboDetailPageView detailView) {

		this.detailView = detailView;
	}
}
