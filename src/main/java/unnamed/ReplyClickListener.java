/*
 * Prepares the comment input for a reply to one comment. It highlights and focuses the input,
 * fills it with an "@name:" prefix, shows the soft keyboard, and stores on the list view the reply
 * user id and comment id of the item at the bound position.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem comment;
    private int position;

    ReplyClickListener(CommentAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopCommentListView.getCommentInput(adapter.view)
                .setBackgroundResource(
                        R.drawable.comment_input_focused);
        WeShopCommentListView.getCommentInput(adapter.view)
                .requestFocus();

        // Example: the user name "abc" gives the prefix "@abc:", five characters long, so the
        // selection offset of name length plus 2 lands at its end.
        WeShopCommentListView.setReplyPrefix(adapter.view,
                "@" + this.comment.userName + ":");

        // The prefix is read back from the view after it is stored, so the input text and the
        // stored prefix always match.
        WeShopCommentListView.getCommentInput(adapter.view)
                .setText(WeShopCommentListView.getReplyPrefix(adapter.view));
        // Place the cursor right after the "@name:" prefix
        WeShopCommentListView.getCommentInput(adapter.view)
                .setSelection(this.comment.userName.length() + 2);
        ((InputMethodManager) WeShopCommentListView.getCommentInput(adapter.view)
                .getContext()
                .getSystemService("input_method"))
                .showSoftInput(
                        WeShopCommentListView.getCommentInput(adapter.view), 0);
        // These ids come from the adapter list at the position captured when the row was bound,
        // not from the captured comment itself.
        WeShopCommentListView.setReplyUserId(adapter.view,
                ((CommentItem) adapter.items.get(this.position)).replyId);
        WeShopCommentListView.setReplyCommentId(adapter.view,
                ((CommentItem) adapter.items.get(this.position)).commentId);
    }
}
