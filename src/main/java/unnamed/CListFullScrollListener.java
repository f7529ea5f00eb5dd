/*
 * Starts loading the next page when the list is scrolled to its end. For example, with 10 items
 * and 4 visible from index 6, the check 6+4=10 matches. If more pages remain and no load is
 * running, the listener advances the page, shows the loading view and starts the load task on a
 * new thread.
 */
package unnamed;

import cn.zhui.client3298892.view.CListFullView;

public final class CListFullScrollListener implements ScrollListener {
	private CListFullView view;

	public CListFullScrollListener(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (visibleItemCount < totalItemCount) {// has more items
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				// The index is recorded before the page and loading checks, so a position that was
				// blocked by a running load will not trigger again.
				if (firstVisibleItem != CListFullView
						.getLastRequestIndex(view)) {
					CListFullView.setLastRequestIndex(view,
							firstVisibleItem);
					if (CListFullView.getPage(view) < CListFullView
							.getPageCount(view)
							&& !CListFullView.isLoading(view)) {
						CListFullView.setLoading(view, false);
						CListFullView.prepareNextPage(view);
						CListFullView.getLoadingView(view).setVisibility(
								android.view.View.VISIBLE);
						new Thread(CListFullView.getLoadTask(view)).start();
					}
				}
			}
		}
	}
}
