/*
 * Runs on the thread ReportClickListener starts and sends the approval request for one comment.
 * The reply's StatusInfo object becomes an ApiResult. Success posts ReportSuccessTask, a failed
 * status posts ReportFailureTask, and any exception posts ReportErrorTask, each to the list view's
 * UI handler, so the progress dialog is closed in every case.
 */
package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopCommentListView;

final class ReportRequestTask implements Runnable {
    final ReportClickListener task;

    ReportRequestTask(ReportClickListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity =
                    this.task.adapter.activity;
            long commentId =
                    this.task.comment.commentId;
            // Example: commentId 42 yields the server URL, then the approval path with the
            // configured page extension, then "?commentId=42" and the common parameters.
            String url = ServerConfig.getServerUrl
                    (activity, "") +
                    "/weshop/item/WsCommentApproval." +
                    ServerConfig.pageExtension + "?commentId=" + commentId +
                    ServerConfig.getCommonParams(activity);

            ApiResult result = new ApiResult(
                    HttpClient.getJson(activity,
                            url, 0, true, false).getJSONObject(
                            "StatusInfo"));

            if (result.success) {
                WeShopCommentListView.getUiHandler(this.task.adapter.view).post(
                        new ReportSuccessTask(this, result));
            } else {
                WeShopCommentListView.getUiHandler(this.task.adapter.view).post(
                        new ReportFailureTask(this, result));
            }

        } catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getUiHandler(this.task.adapter.view).post(
                    new ReportErrorTask(this));
        }
    }
}
