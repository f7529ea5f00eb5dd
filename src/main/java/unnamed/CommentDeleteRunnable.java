/*
 * Deletes one comment on a worker thread and posts the outcome to the page's handler. A failed
 * result shows the server message, a success starts the row's fade-out, and an exception shows the
 * network error.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

final class CommentDeleteRunnable implements Runnable
{
    /**
     * This is the click listener that started the run. It supplies the adapter, the item and the
     * position to the runnables posted from here.
     */
    final CommentDeleteClickListener holder;

    CommentDeleteRunnable(CommentDeleteClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        try
        {
            // This is a blocking network call, so it runs here off the main thread. The comment is
            // named by its commentId.
            ApiResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(holder.adapter.pageView), holder.item.commentId);

            if (!result.success)
                WeShopDetailPageView.getHandler(holder.adapter.pageView).post(new CommentDeleteResultRunnable(this, result));
            else
                WeShopDetailPageView.getHandler(holder.adapter.pageView).post(new CommentFadeOutRunnable(this));
        }
        catch (Exception ex)
        {
            // The comment stays, and the network error is shown.
            ex.printStackTrace();
            WeShopDetailPageView.getHandler(holder.adapter.pageView).post(new Runnable()
            {
                public void run()
                {
                    WeShopDetailPageView.showMessage(holder.adapter.pageView, WeShopDetailPageView.getActivity(holder.adapter.pageView), WeShopDetailPageView.getActivity(holder.adapter.pageView).getString(R.string.networkError));
                }
            });
        }
    }
}
