package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3298892.view.WeShopCommentListView;

/**
 * Fades the deleted row from opaque to transparent over 500 ms. The entry itself is removed when
 * the animation ends.
 */
final class CommentRemoveAnimationTask implements Runnable {
    final CommentApprovalTask task;

    CommentRemoveAnimationTask(CommentApprovalTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation
                .setAnimationListener(new RemoveAnimationListener(this));
        // ListView children are only the visible rows, so the child index is position minus first
        // visible position. Example: position 7, first visible 5 gives child 2. A row scrolled out
        // of view is removed at once.
        View row = WeShopCommentListView.getCommentListView(task.parent.adapter.view)
                .getChildAt(task.parent.position
                        - WeShopCommentListView.getCommentListView(task.parent.adapter.view)
                        .getFirstVisiblePosition());
        if (row != null)
            row.startAnimation(animation);
        else
            new RemoveAnimationListener(this).onAnimationEnd(animation);
    }
}
