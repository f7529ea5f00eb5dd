/*
 * Retry callback that reloads the page in the content view's web view when a retry is requested.
 */
package unnamed;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowReloader
  implements RetryCallback
{
  private ContentShowView view;

  public ContentShowReloader(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void onRetry()
  {
    this.view.webView.reload();
  }
}
