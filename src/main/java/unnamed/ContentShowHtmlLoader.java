/*
 * Runnable that loads the content view's generated HTML into its web view as UTF-8 text with
 * network images blocked. Any exception is swallowed, so a failed load neither logs nor reports
 * anything.
 */
package unnamed;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowHtmlLoader
  implements Runnable
{
  private ContentShowView view;

  public ContentShowHtmlLoader(ContentShowView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      this.view.webView.getSettings().setBlockNetworkImage(true);
      ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
      this.view.webView.loadDataWithBaseURL("", this.view.getHtml(), "text/html", "utf-8", "");
      ApiClient.logDebug("ZhuiDebug", "StartLoadData");
      return;
    }
    catch (Exception e)
    {
    }
  }
}
