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
            CommentPage localCommentPage = ApiClient.getItemCommentPage(
                    WeShopCommentListView.getOwnerActivity(view),
                    WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
            if (localCommentPage.status.success) {
                // A refresh starts again from page 1, as CommentLoadTask does: the comments shown
                // are replaced on the UI thread, so a thrown exception leaves them unchanged.
                WeShopCommentListView.setCommentPage(view, localCommentPage);
                WeShopCommentListView.setPage(view, 1);
                WeShopCommentListView.setPageCount(view, localCommentPage.paging.pageCount);
                WeShopCommentListView.getCommentListView(view).isLastPage = localCommentPage.paging.pageCount <= 1;
                WeShopCommentListView.showComments(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
