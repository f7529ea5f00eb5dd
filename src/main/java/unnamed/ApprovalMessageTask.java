/*
 * Shows the message of an unsuccessful delete result on the comment list, reaching the list view
 * and activity through the approval task's parent adapter.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class ApprovalMessageTask implements Runnable {
    private CommentApprovalTask task;
    private ApiResult result;

    ApprovalMessageTask(CommentApprovalTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(task.parent.adapter.view, task
                .parent.adapter.activity, result.message);
    }
}
