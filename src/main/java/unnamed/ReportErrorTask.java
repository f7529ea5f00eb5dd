/*
 * Posted after the approval request throws; it only closes the progress dialog and shows no
 * message.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class ReportErrorTask implements Runnable {
    private ReportRequestTask task;

    ReportErrorTask(ReportRequestTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
    }
}
