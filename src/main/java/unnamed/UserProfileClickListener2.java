/*
 * Opens a user's page when a comment avatar is tapped, but only for a positive user id; for zero
 * or a negative id the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

final class UserProfileClickListener2 implements View.OnClickListener
{
    private CommentAdapter2 adapter;
    private CommentItem item;

    UserProfileClickListener2(CommentAdapter2 adapter, CommentItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        if (item.userId > 0)
        {
            ActionItem newItem = new ActionItem();
            newItem.actionType = 200009;
            // For example, user id 57 gives the parameter "&hpUid=57", launched with action type
            // 200009.
            newItem.actionParam = "&hpUid=" + item.userId;
            ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.pageView), newItem, null);
        }
    }
}
