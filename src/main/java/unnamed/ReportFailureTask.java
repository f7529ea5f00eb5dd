/*
 * Handles an approval reply whose status is not successful. It closes the progress dialog and
 * shows the server's message in a short toast, leaving the count unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class ReportFailureTask implements Runnable {
    private ReportRequestTask task;
    private ApiResult result;

    ReportFailureTask(ReportRequestTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
        Toast.makeText(task.task.adapter.view.getContext(),
                result.message, Toast.LENGTH_SHORT).show();
    }
}
