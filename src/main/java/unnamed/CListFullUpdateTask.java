/*
 * Merges a freshly loaded result into the view's accumulated action and feed lists on the UI
 * thread. When isFirstPage holds, both lists are cleared first. New items are appended; if the
 * page number is above 1 the existing adapter is notified, otherwise a new adapter is set. Action
 * items take precedence: feed items are merged only when the result has no action items. The run
 * ends by refreshing the view and clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CListFullView;

public final class CListFullUpdateTask implements Runnable {
	private CListFullView view;

	public CListFullUpdateTask(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListFullView.getLoadingView(view).setVisibility(View.GONE);
		if (CListFullView.isFirstPage(view)) {
			CListFullView.getActionItems(view).clear();
			CListFullView.getFeedItems(view).clear();
		} else {
			// On a later page with a page count of 1, a list ending in an ActionItemEntry is
			// handed back to the current adapter and notified before any new items are added.
			if (CListFullView.getActionItems(view).size() > 0) {
				if (CListFullView.getActionItems(view).get(
						CListFullView.getActionItems(view).size() - 1) instanceof ActionItemEntry) {
					if (CListFullView.getPageCount(view) == 1) {
						ActionItemAdapter adapter = (ActionItemAdapter) CListFullView.getListView(view).getAdapter();
						adapter.items = CListFullView.getActionItems(view);
						adapter.notifyDataSetChanged();
					}
				}
			}
			if (CListFullView.getFeedItems(view).size() > 0) {
				if (CListFullView.getFeedItems(view).get(
						CListFullView.getFeedItems(view).size() - 1) instanceof FeedEntry) {
					if (CListFullView.getPageCount(view) == 1) {
						FeedItemAdapter adapter = (FeedItemAdapter) CListFullView.getListView(view).getAdapter();
						adapter.items = CListFullView.getFeedItems(view);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		// For example, on page 2 five new action items are appended to the held list and the
		// existing ActionItemAdapter is notified; on page 1 a fresh adapter is built with the
		// view's item layout.
		if (CListFullView.getResult(view).items.size() > 0) {
			for (DataItem item : CListFullView.getResult(view).items) {
				CListFullView.getActionItems(view).add(item);
			}
			if (CListFullView.getPage(view) > 1) {
				// If the current adapter is not an ActionItemAdapter, the cast fails and the
				// update is dropped without notice.
				try {
					ActionItemAdapter adapter = (ActionItemAdapter) CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getActionItems(view);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
				}
			} else {
				CListFullView.getListView(view).setAdapter(
						new ActionItemAdapter(view, CListFullView.getContext(view),
								CListFullView.getItemLayout(view),
								CListFullView.getActionItems(view)));
			}
		} else {
			if (CListFullView.getResult(view).feedItems.size() > 0) {
				for (FeedItem item : CListFullView.getResult(view).feedItems) {
					CListFullView.getFeedItems(view).add(item);
				}
				// Feed pages follow the same rule as action pages, using FeedItemAdapter.
				if (CListFullView.getPage(view) > 1) {
					try {
						FeedItemAdapter adapter = (FeedItemAdapter) CListFullView.getListView(view).getAdapter();
						adapter.items = CListFullView.getFeedItems(view);
						adapter.notifyDataSetChanged();
					} catch (Exception ex) {
					}
				} else {
					CListFullView.getListView(view).setAdapter(
							new FeedItemAdapter(view, CListFullView.getContext(view),
									CListFullView.getItemLayout(view),
									CListFullView.getFeedItems(view)));
				}
			}
		}
		CListFullView.refresh(view);
		CListFullView.setLoading(view, false);
	}
}
