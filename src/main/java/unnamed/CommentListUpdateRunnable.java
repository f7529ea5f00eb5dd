/*
 * Finishes a successful comment load after the loader's refill: it closes the progress dialog,
 * shows the icon for the current mode, tells the adapter the list changed and ends the list's
 * load-more state.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentListUpdateRunnable
  implements Runnable
{
  private CommentListLoaderTask loader;

  CommentListUpdateRunnable(CommentListLoaderTask loader)
  {
    this.loader = loader;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.loader.view).dismiss();
    // The loader has already flipped the flag by now, so the mine icon marks self-only mode.
    if (WeShopCommentListView.isSelfOnly(this.loader.view))
      WeShopCommentListView.getSelfToggleIcon(this.loader.view).setImageDrawable(WeShopCommentListView.getOwnerActivity(this.loader.view).getResources().getDrawable(R.drawable.comments_mine));
    else
      WeShopCommentListView.getSelfToggleIcon(this.loader.view).setImageDrawable(WeShopCommentListView.getOwnerActivity(this.loader.view).getResources().getDrawable(R.drawable.comments_all));
    WeShopCommentListView.getCommentAdapter(this.loader.view).notifyDataSetChanged();
    WeShopCommentListView.getCommentListView(this.loader.view).stopLoadMore();
  }
}
