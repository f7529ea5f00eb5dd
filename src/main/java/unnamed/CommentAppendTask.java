/*
 * Merges the last fetched comment page into the list the comment adapter shows, then resets the
 * loading state. On a refresh the shown list is cleared first, and each comment of the page is
 * then appended. For page 1 a new CommentAdapter is created over that same list and set on the
 * list view; later pages only notify the existing adapter.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentAppendTask implements Runnable {
    private WeShopCommentListView view;

    public CommentAppendTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The clear must come before the append, or a refresh would show the old rows followed by
        // the new page.
        if (WeShopCommentListView.isRefreshing(view))
            WeShopCommentListView.getComments(view).clear();
        Iterator iterator;
        if (WeShopCommentListView.getCommentPage(view).comments.size() > 0) {
            iterator = WeShopCommentListView.getCommentPage(view).comments.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // The adapter choice is made only after all comments are appended. Example:
                    // page 2 or above keeps the current adapter, while page 1 builds a new one, so
                    // a reload from the first page rebinds from scratch.
                    if (WeShopCommentListView.getPage(view) > 1)
                        WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
                    else {
                        WeShopCommentListView.setCommentAdapter(
                                view,
                                new CommentAdapter(view,
                                        WeShopCommentListView.getOwnerActivity(view),
                                        WeShopCommentListView.getAdapterCallback(view),
                                        WeShopCommentListView.getComments(view)));
                        WeShopCommentListView.getCommentListView(view).setAdapter(
                                WeShopCommentListView.getCommentAdapter(view));
                    }
                    break;
                }
                WeShopCommentListView.getComments(view).add((CommentItem)iterator.next());
            }
        }
        // An empty page adds no rows, but the adapter is told of the list cleared above.
        else if (WeShopCommentListView.getCommentAdapter(view) != null)
            WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
        // Always reset, including for an empty page.
        WeShopCommentListView.setLoading(view, false);
        WeShopCommentListView.getCommentListView(view).stopLoadMore();
    }
}
