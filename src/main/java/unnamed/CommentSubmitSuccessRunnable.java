/*
 * Updates the screen after a comment is accepted: it hides the keyboard, empties and unfocuses the
 * input and resets its background, puts the returned comment first in the list and notifies the
 * adapter.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;

final class CommentSubmitSuccessRunnable
  implements Runnable
{
  private ShopSearchItem result;
  private CommentSubmitTask submitTask;

  CommentSubmitSuccessRunnable(CommentSubmitTask submitTask, ShopSearchItem result)
  {
    this.submitTask = submitTask;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputMethodManager(this.submitTask.view).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.submitTask.view).getWindowToken(), 0);
    WeShopCommentListView.getCommentInput(this.submitTask.view).setText("");
    WeShopCommentListView.getCommentInput(this.submitTask.view).setBackgroundResource(R.drawable.comment_input_bg);
    WeShopCommentListView.getCommentInput(this.submitTask.view).clearFocus();
    // Index 0 places the new comment at the top, and the adapter is notified afterwards so that it
    // sees the added item.
    WeShopCommentListView.getComments(this.submitTask.view).add(0, this.result.comment);
    WeShopCommentListView.getCommentAdapter(this.submitTask.view).notifyDataSetChanged();
  }
}
