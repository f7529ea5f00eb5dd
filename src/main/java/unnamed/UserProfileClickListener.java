/*
 * Opens action type 200009 for the commenter's user id when the avatar that CommentAdapter wires
 * it to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class UserProfileClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem comment;

    UserProfileClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        // Both checks must pass: a user id of 0 or below, or action type 222, makes the click do
        // nothing. Example: id 12 under action type 1 gives "&hpUid=12".
        if ((this.comment.userId > 0L)
                && (WeShopCommentListView.getActionItem(this.adapter.view).actionType != 222)) {
            ActionItem action = new ActionItem();
            action.actionType = 200009;
            action.actionParam =
                    ("&hpUid=" + this.comment.userId);

            ActionLauncher.launch
                    (this.adapter.activity,
                            action,
                            null);
        }
    }
}
