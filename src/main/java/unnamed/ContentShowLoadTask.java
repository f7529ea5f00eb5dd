/*
 * Runnable that fetches the content for the view's current page and action through ApiClient and
 * stores it in contentshowInfo. On success it posts ContentShowLoadedRunnable to the UI handler;
 * on a failed result it shows an action dialog through GetActionDialog. An exception dismisses the
 * progress dialog and posts ContentShowLoadErrorRunnable with the error.
 */
package unnamed;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowLoadTask
  implements Runnable
{
  public ContentShowLoadTask(ContentShowView contentShowView)
  {
	  this.view = contentShowView;	  
  }

  @Override
  public final void run()
  {
    try
    {
      // The loading flag stops a second run while one is in progress; it is tested and set at once.
      // It is cleared on success, on failure and on exception.
      boolean busy;
      synchronized (this)
      {
        busy = this.view.loading;
        this.view.loading = true;
      }
      if(!busy){
    	  ApiClient.logDebug("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
    	  // Page 1 starts a fresh webcontent buffer, and later pages keep adding to the existing
    	  // one.
    	  if (this.view.CurrentPage == 1)
    		  this.view.webcontent = new StringBuilder();
    	  int noOptimize = this.view.p.getInt("NoOptimize", 0);
    	  this.view.NightMode = this.view.p.getBoolean("NightMode", false);

    	  // NightMode is stored on the view as it is read here, while NoOptimize is only passed
    	  // into the request along with the page, navigation id and screen width.
    	  this.view.contentshowInfo = ApiClient.getContentShowInfo(this.view.context, this.view.ai.sourceId, this.view.ai.actionType,
    			  this.view.url, this.view.ai.actionParam, this.view.CurrentPage, noOptimize, this.view.NavID, this.view.Refresh,
    			  this.view.screenwidth, this.view.ai, this.view.Refresh == "1");

    	  // Refresh is reset to "0" after the request so later loads do not repeat the refresh.
    	  this.view.Refresh = "0";
    	  this.view.progressDialog.dismiss();
    	  ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
    	  if (!this.view.contentshowInfo.result.success)
    	  {
    		  this.view.progressDialog.dismiss();
    		  ApiResult result = this.view.contentshowInfo.result;
    		  this.view.GetActionDialog(this.view.context, result);
    	  }
    	  else {
    		  this.view.mHandler.post(new ContentShowLoadedRunnable(this));
    		  this.view.loading = false;
    	  }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.view.loading = false;
      this.view.progressDialog.dismiss();
      this.view.mHandler.post(new ContentShowLoadErrorRunnable(this,e));
    }
  }
	
  final ContentShowView view;
}
