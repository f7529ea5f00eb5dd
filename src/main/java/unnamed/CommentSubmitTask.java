/*
 * Posts the comment input as a new comment, taking the item and order ids from the action URL and
 * any reply target from the view, then posts a success or failure runnable with the server's
 * result.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopCommentListView;

public final class CommentSubmitTask
  implements Runnable
{
  final WeShopCommentListView view;

  public CommentSubmitTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      String[] params = WeShopCommentListView.getActionItem(this.view).url.split("&");
      // Example: a URL like list?a=1&item=5&order=7 splits into three parts, giving itemId 5 and
      // orderId 7. Fewer parts or non-numeric values throw, and the exception is only logged. The
      // loader's &self=1 suffix comes after these parts.
      long itemId = Long.parseLong(params[1].split("=")[1]);
      long orderId = Long.parseLong(params[2].split("=")[1]);
      // drop the reply target when the reply prefix is no longer in the input
      if ((WeShopCommentListView.getReplyPrefix(this.view) == null) || (WeShopCommentListView.getCommentInput(this.view).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.view)) == -1))
      {
        WeShopCommentListView.setReplyCommentId(this.view, 0L);
        WeShopCommentListView.setReplyUserId(this.view, 0L);
      }
      ShopSearchItem result = ApiClient.postComment(WeShopCommentListView.getOwnerActivity(this.view), itemId, WeShopCommentListView.getCommentInput(this.view).getText().toString(), WeShopCommentListView.getReplyCommentId(this.view), WeShopCommentListView.getReplyUserId(this.view), orderId, "", "");
      if (result.status.success)
        WeShopCommentListView.getUiHandler(this.view).post(new CommentSubmitSuccessRunnable(this, result));
      else
        WeShopCommentListView.getUiHandler(this.view).post(new CommentSubmitFailureRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
