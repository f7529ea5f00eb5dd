/*
 * Starts a reply to one comment. It highlights and focuses the page's reply field, fills it with
 * an "@name:" prefix, shows the keyboard, and records the reply target and comment ids on the
 * page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener
{
    private CommentAdapter2 adapter;
    private CommentItem item;
    private int position;

    ReplyClickListener2(CommentAdapter2 adapter, CommentItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        WeShopDetailPageView.getReplyEditText(adapter.pageView).setBackgroundResource(R.drawable.detail_page_bg_focused);
        WeShopDetailPageView.getReplyEditText(adapter.pageView).requestFocus();
        // For example, userName "Ann" gives the prefix "@Ann:", 5 characters long. The selection
        // index is then 3 + 2 = 5, the end of the text.
        WeShopDetailPageView.setReplyPrefix(adapter.pageView, "@" + item.userName + ":");
        WeShopDetailPageView.getReplyEditText(adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(adapter.pageView));
        // places the cursor after "@" + userName + ":"
        WeShopDetailPageView.getReplyEditText(adapter.pageView).setSelection(item.userName.length() + 2);

        InputMethodManager imm = (InputMethodManager) WeShopDetailPageView.getReplyEditText(adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(WeShopDetailPageView.getReplyEditText(adapter.pageView), 0);
        // Both ids are read from the adapter's shared list at the position captured when the row
        // was bound.
        WeShopDetailPageView.setReplyTargetId(adapter.pageView, ((CommentItem) adapter.items.get(position)).replyId);
        WeShopDetailPageView.setReplyCommentId(adapter.pageView, ((CommentItem) adapter.items.get(position)).commentId);
    }
}
