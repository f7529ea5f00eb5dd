/*
 * Sends the delete request for one comment and reports the outcome through the list view's UI
 * handler. A failed result shows the server message through ApprovalMessageTask, and a success
 * starts the row removal through CommentRemoveAnimationTask.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable {
    /**
     * Package-visible; the posted tasks reach the adapter, the comment and its position through
     * it.
     */
    final CommentRemoveClickListener parent;

    CommentApprovalTask(CommentRemoveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            // The request runs inside run, and every UI change is posted to the handler rather
            // than made here.
            ApiResult approvalReturn = ApiClient.deleteComment(parent.adapter.activity,
                    parent.comment.commentId);

            if (!approvalReturn.success) {
                WeShopCommentListView.getUiHandler(parent.adapter.view).post(
                        new ApprovalMessageTask(this, approvalReturn));
            } else {
                WeShopCommentListView.getUiHandler(parent.adapter.view).post(
                        new CommentRemoveAnimationTask(this));
            }

        } catch (Exception e) {
            // The row stays, and the network error is shown.
            e.printStackTrace();
            WeShopCommentListView.getUiHandler(parent.adapter.view).post(new Runnable() {
                public void run() {
                    WeShopCommentListView.showMessage(parent.adapter.view, parent.adapter.activity,
                            parent.adapter.activity.getString(R.string.networkError));
                }
            });
        }
    }
}
