package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

/**
 * Reloads page 1 (20 comments) from the item comment endpoint and replaces the shown list with it.
 */
public final class CommentRefreshTask implements Runnable {
    private WeShopCommentListView view;

    public CommentRefreshTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            CommentPage commentPage = ApiClient.getItemCommentPage(
                    WeShopCommentListView.getOwnerActivity(view),
                    WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
            if (commentPage.status.success) {
                // A refresh starts again from page 1, as CommentLoadTask does: the comments shown
                // are replaced on the UI thread, so a thrown exception leaves them unchanged.
                WeShopCommentListView.setCommentPage(view, commentPage);
                WeShopCommentListView.setPage(view, 1);
                WeShopCommentListView.setPageCount(view, commentPage.paging.pageCount);
                WeShopCommentListView.getCommentListView(view).isLastPage = commentPage.paging.pageCount <= 1;
                WeShopCommentListView.showComments(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
