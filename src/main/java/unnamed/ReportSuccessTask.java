/*
 * Applies a successful approval to the row that was clicked. It closes the progress dialog, bumps
 * the comment's approval count, rewrites the row's likes text and shows the server message as a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;

/**
 * On success the count is incremented locally instead of being re-fetched. Example: 4 becomes
 * "<label> 5".
 */
final class ReportSuccessTask implements Runnable {
    private ReportRequestTask task;
    private ApiResult result;

    ReportSuccessTask(ReportRequestTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
        // The count is changed on the shared CommentItem, so a later rebind of this row by
        // CommentAdapter shows the same number.
        task.task.comment.approvalCount++;
        task.task.holder.likeCountView.setText(
                task.task.adapter.activity.getResources().getString(R.string.likes) +
                        " " + task.task.comment.approvalCount);
        Toast.makeText(task.task.adapter.view.getContext(),
                result.message, Toast.LENGTH_SHORT).show();
    }
}
