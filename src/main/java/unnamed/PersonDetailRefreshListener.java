/*
 * Refresh callback that asks the activity to show the detail already stored on the view, without
 * fetching it again.
 */
package unnamed;

import cn.zhui.client3298892.view.PersonDetailPageView;

public final class PersonDetailRefreshListener implements RefreshCallback {
	private PersonDetailPageView view;

	public PersonDetailRefreshListener(PersonDetailPageView _view) {
		this.view = _view;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.getActivity(this.view).showContent(PersonDetailPageView.getDetail(this.view));
	}
}
