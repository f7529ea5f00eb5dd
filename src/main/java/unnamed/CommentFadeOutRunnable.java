package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3298892.view.WeShopDetailPageView;

final class CommentFadeOutRunnable implements Runnable
{
    final CommentDeleteRunnable parent;

    CommentFadeOutRunnable(CommentDeleteRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        // Fades the deleted row from opaque to transparent over 500 ms.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new CommentFadeListener(this));
        // getChildAt takes an index among the visible rows, so the first visible position is
        // subtracted from the adapter position. A row scrolled out of view is removed at once.
        View animView = WeShopDetailPageView.getCommentListView(parent.holder.adapter.pageView).getChildAt(parent.holder.position - WeShopDetailPageView.getCommentListView(parent.holder.adapter.pageView).getFirstVisiblePosition());
        if (animView != null)
            animView.startAnimation(animation);
        else
            new CommentFadeListener(this).onAnimationEnd(animation);
    }
}
