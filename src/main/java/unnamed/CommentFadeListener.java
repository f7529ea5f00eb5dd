/*
 * Finishes a delete once the row's fade ends. It removes the item from the adapter's shared list,
 * refreshes the page's comment adapter, and switches the page to its empty state when no comments
 * remain.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

final class CommentFadeListener implements Animation.AnimationListener
{
    private CommentFadeOutRunnable parent;

    CommentFadeListener(CommentFadeOutRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // The item object is removed through List.remove(Object), not by the position captured at
        // bind time.
        parent.parent.holder.adapter.items.remove(parent.parent.holder.item);
        WeShopDetailPageView.getCommentAdapter(parent.parent.holder.adapter.pageView).notifyDataSetChanged();

        // When no items remain, the comment list is hidden and the empty layout is shown with the
        // no-comment text.
        if (parent.parent.holder.adapter.items.size() <= 0)
        {
            WeShopDetailPageView.getCommentListLayout(parent.parent.holder.adapter.pageView).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyLayout(parent.parent.holder.adapter.pageView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyTextView(parent.parent.holder.adapter.pageView).setText(R.string.noComment);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }
}
