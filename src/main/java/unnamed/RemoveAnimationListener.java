/*
 * Ends the removal of a deleted comment when its fade-out finishes, or when
 * CommentRemoveAnimationTask calls onAnimationEnd directly for an off-screen row. The comment
 * object is removed from the shown list and the adapter is notified.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class RemoveAnimationListener implements Animation.AnimationListener {
    private CommentRemoveAnimationTask task;

    RemoveAnimationListener(CommentRemoveAnimationTask task) {
        this.task = task;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WeShopCommentListView.getComments(task.task.parent.adapter.view).
                remove(task.task.parent.comment);
        WeShopCommentListView.getCommentAdapter(task.task.parent.adapter.view).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
