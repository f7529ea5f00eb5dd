/*
 * Fetches one page of 20 comments for the list view's current action and page number, stores it on
 * the view and asks the view to show it. The loading flag is set first. Server paging then
 * overwrites the view's page and page count and decides whether the list is on its last page. A
 * failed status posts CommentListRefreshTask, and an exception posts CommentLoadErrorTask.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

public final class CommentLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopCommentListView.setLoading(view, true);
        try {
            // Action type 222 selects the item comment request and any other type selects the
            // general one; both pass the action parameter and the current page.
            if (WeShopCommentListView.getActionItem(view).actionType == 222) {
                WeShopCommentListView.setCommentPage(view,
                        ApiClient.getItemCommentPage(WeShopCommentListView.getOwnerActivity(view),
                                WeShopCommentListView.getActionItem(view).actionParam,
                                WeShopCommentListView.getPage(view), 20));
            } else {
                WeShopCommentListView.setCommentPage(view,
                        ApiClient.getCommentPage(WeShopCommentListView.getOwnerActivity(view),
                                WeShopCommentListView.getActionItem(view).actionParam,
                                WeShopCommentListView.getPage(view), 20));
            }
            if (!WeShopCommentListView.getCommentPage(view).status.success) {
                WeShopCommentListView.getUiHandler(view).post(new CommentListRefreshTask(this));
            } else {
                WeShopCommentListView.setPageCount(view, WeShopCommentListView.getCommentPage(view).paging.pageCount);
                // The page number stored on the view comes from the server's reply, not from the
                // request.
                WeShopCommentListView.setPage(view, WeShopCommentListView.getCommentPage(view).paging.page);
                // Example: page 3 with a page count of 3 marks the last page, while page 2 of 3
                // clears the flag so more can load.
                if (WeShopCommentListView.getPage(view) == WeShopCommentListView.getPageCount(view))
                    WeShopCommentListView.getCommentListView(view).isLastPage = true;
                else {
                    WeShopCommentListView.getCommentListView(view).isLastPage = false;
                }
                WeShopCommentListView.showComments(view);
            }
        } catch (Exception e) {
            // The flag is cleared before the error is posted, so the list is not left marked as
            // loading after a throw.
            WeShopCommentListView.setLoading(view, false);
            WeShopCommentListView.getUiHandler(view).post(new CommentLoadErrorTask(this, e));
        }
    }
}
