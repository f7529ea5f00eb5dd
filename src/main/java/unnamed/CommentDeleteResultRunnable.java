/*
 * Runs on the page's handler after a failed comment delete and shows the server's message through
 * the page view. It reaches the page through the delete runnable, its click listener and the
 * adapter.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopDetailPageView;

final class CommentDeleteResultRunnable implements Runnable
{
    private CommentDeleteRunnable parent;
    private ApiResult result;

    CommentDeleteResultRunnable(CommentDeleteRunnable parent, ApiResult result)
    {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopDetailPageView.showMessage(parent.holder.adapter.pageView, WeShopDetailPageView.getActivity(parent.holder.adapter.pageView), result.message);
    }
}
