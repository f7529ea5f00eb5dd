/*
 * Refresh callback that asks the hosting activity to show the content view's current
 * contentshowInfo again.
 */
package unnamed;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowOpener implements RefreshCallback
{
  private ContentShowView view;

  public ContentShowOpener(ContentShowView contentshowView)
  {
    this.view = contentshowView;
  }

  @Override
  public final void onRefresh()
  {
    this.view.context.showContent(this.view.contentshowInfo);
  }
}
