/*
 * Shows the server's status message from a failed comment submission, using the view's showMessage
 * with its owner activity; CommentSubmitTask posts this runnable.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentSubmitFailureRunnable
  implements Runnable
{
  private ShopSearchItem result;
  private CommentSubmitTask submitTask;

  CommentSubmitFailureRunnable(CommentSubmitTask submitTask, ShopSearchItem result)
  {
    this.submitTask = submitTask;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.submitTask.view, WeShopCommentListView.getOwnerActivity(this.submitTask.view), this.result.status.message);
  }
}
