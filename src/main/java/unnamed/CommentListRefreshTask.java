/*
 * Shows the status message of the comment page currently stored on the list view; the page is read
 * when this task runs, not when it was posted.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentListRefreshTask implements Runnable {
    private CommentLoadTask task;

    CommentListRefreshTask(CommentLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(
                task.view,
                WeShopCommentListView.getOwnerActivity(task.view),
                WeShopCommentListView.getCommentPage(task.view).status.message);
    }
}
