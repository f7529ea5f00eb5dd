/*
 * Runnable that reloads the comment list view when it runs, using the same call as
 * CommentListReloadTask.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

public final class CommentListRetryTask
  implements Runnable
{
  private WeShopCommentListView view;

  public CommentListRetryTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.reload(this.view);
  }
}
