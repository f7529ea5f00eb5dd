package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopCommentListView;

/**
 * Sends an approval request for one comment. It keeps the holder so the success task can update
 * that row's count.
 */
final class ReportClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;
    final CommentItemHolder holder;

    ReportClickListener(CommentAdapter adapter, CommentItem comment, CommentItemHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown before the network check, and closed again without a connection. The
        // request runs on its own thread, since Android forbids network calls on the main thread.
        WeShopCommentListView.getProgressDialog(adapter.view).show();
        if (ConnectionUtil
                .isConnected(adapter.activity))
            new Thread(new ReportRequestTask(this)).start();
        else
            WeShopCommentListView.getProgressDialog(adapter.view).dismiss();
    }
}
