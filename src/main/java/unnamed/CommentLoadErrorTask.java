/*
 * Posted by CommentLoadTask when a page load throws, it shows that exception's own message on the
 * list view. The loading flag is already cleared before posting.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentLoadErrorTask implements Runnable {
    private CommentLoadTask task;
    private Exception error;

    CommentLoadErrorTask(CommentLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(
                task.view,
                WeShopCommentListView.getOwnerActivity(task.view),
                error.getMessage());
    }
}
