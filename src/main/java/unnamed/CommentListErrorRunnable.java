/*
 * Dismisses the comment list's progress dialog; the loader posts this runnable to the UI handler
 * when loading throws.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentListErrorRunnable
  implements Runnable
{
  private CommentListLoaderTask loader;

  CommentListErrorRunnable(CommentListLoaderTask loader)
  {
    this.loader = loader;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.loader.view).dismiss();
  }
}
