/*
 * Runnable that asks the comment list view to reload when it runs.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

public final class CommentListReloadTask
  implements Runnable
{
  private WeShopCommentListView view;

  public CommentListReloadTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.reload(this.view);
  }
}
