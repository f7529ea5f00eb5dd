/*
 * Resets the detail view's comment input and adds the comment carried by a ShopSearchItem to the
 * front of the shop detail's comment list. The input text is cleared, the reply comment and target
 * ids go back to 0, and the keyboard is hidden. The input then loses its focused background and
 * its focus. An existing list is changed in place and its adapter notified, while a null or empty
 * list is handled by the else branch. The first tab is selected at the end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

import java.util.ArrayList;

final class ShopSearchResetTask implements Runnable {
    private ShopSearchOwner owner;
    private ShopSearchItem item;

    ShopSearchResetTask(ShopSearchOwner owner, ShopSearchItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getCommentInput(owner.parent.view).setText("");
        // Both ids are zeroed so a reply target chosen earlier does not stay attached to the next
        // comment.
        WeShopDetailPageView.setReplyCommentId(owner.parent.view, 0);
        WeShopDetailPageView.setReplyTargetId(owner.parent.view, 0);
        // The input's window token identifies the window whose soft keyboard is hidden.
        WeShopDetailPageView.getInputMethodManager(owner.parent.view).hideSoftInputFromWindow(
                WeShopDetailPageView.getCommentInput(owner.parent.view).getWindowToken(), 0);
        WeShopDetailPageView.getCommentInput(owner.parent.view).setBackgroundResource(
                R.drawable.comment_input_bg);
        WeShopDetailPageView.getCommentInput(owner.parent.view).clearFocus();

        if (WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments != null
                && (WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments.size() > 0)) {

            // Newest entry goes first; the list is kept to at most three entries
            if (WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments.size() > 0
                    && WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments.size() <= 2) {
                // One or two entries grow by one. Example: [a, b] becomes [new, a, b].
                WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments.add(0,
                        item.comment);
                WeShopDetailPageView.getCommentAdapter(owner.parent.view)
                        .notifyDataSetChanged();
            } else {
                // Example: [a, b, c] loses c at index 2 and then becomes [new, a, b].
                WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments
                        .remove(2);
                WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments.add(0,
                        item.comment);
                WeShopDetailPageView.getCommentAdapter(owner.parent.view)
                        .notifyDataSetChanged();
            }
        } else {
            // A null or empty list is replaced by a new one. The list view is made visible and gets a
            // new adapter over this list.
            WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments = new ArrayList<>();
            WeShopDetailPageView.getCommentListView(owner.parent.view)
                    .setVisibility(View.VISIBLE);
            WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments.add(item.comment);

            WeShopDetailPageView.setCommentAdapter(
                    owner.parent.view,
                    new CommentAdapter2(
                            owner.parent.view,
                            WeShopDetailPageView.getShopDetail(owner.parent.view).commentInfo.comments));
            WeShopDetailPageView.getCommentListView(owner.parent.view).setAdapter(
                    WeShopDetailPageView.getCommentAdapter(owner.parent.view));
        }
        // setTab(0) runs after both branches, so every run ends on the first tab.
        owner.parent.view.setTab(0);
    }
}
