/*
 * Reloads the comment list after a returning activity reports result code 222; other codes, the
 * request code and the data are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.view.WeShopCommentListView;

public final class CommentListResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView view;

  public CommentListResultListener(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 222)
      WeShopCommentListView.reloadAfterResult(this.view);
  }
}
