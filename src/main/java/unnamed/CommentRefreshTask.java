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
                // The list is cleared only after the request returned, so a thrown exception
                // leaves the shown comments unchanged.
                WeShopCommentListView.getComments(view).clear();
                WeShopCommentListView.setCommentPage(view, localCommentPage);
                WeShopCommentListView.showComments(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
