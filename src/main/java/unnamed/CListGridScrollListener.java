/*
 * Loads the next grid page when scrolling reaches the end. For example, with 20 items and 5
 * visible from index 15, 15+5=20 matches. If more pages remain and no load is running, the
 * listener advances the page, shows the progress dialog and starts the load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3298892.view.CListGridImgTxtView;

public final class CListGridScrollListener implements AbsListView.OnScrollListener {
	private CListGridImgTxtView view;

	public CListGridScrollListener(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount) {// has more items
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				if (firstVisibleItem != CListGridImgTxtView
						.getLastRequestIndex(this.view)) {
					if (CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView
							.getPageCount(this.view)
							&& !CListGridImgTxtView.isLoading(this.view)) {
						// The index is recorded only once a load actually starts, so a position
						// that was blocked by a running load can trigger again later.
						CListGridImgTxtView.setLastRequestIndex(this.view,
								firstVisibleItem);
						CListGridImgTxtView.setLoading(this.view, false);
						CListGridImgTxtView.prepareNextPage(this.view);
						CListGridImgTxtView.getProgressDialog(this.view).show();
						new Thread(CListGridImgTxtView.getLoadTask(this.view))
								.start();
					}
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
