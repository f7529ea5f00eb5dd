/*
 * Applies a finished shop load. On success it updates paging, attaches or refreshes the shop
 * adapter and applies the result's extras; on failure it shows the status message.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundShopsLoadedRunnable
  implements Runnable
{
  private WeShopAroundView view;

  public AroundShopsLoadedRunnable(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    ApiClient.logDebug("ShopDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
    
    if (WeShopAroundView.getResult(this.view).status.success)
    {
      // When paging is absent, the current and total page stay as they were.
      if (WeShopAroundView.getResult(this.view).paging != null)
      {
        WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
        WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getResult(this.view).paging.totalPages);
      }
      
      if (WeShopAroundView.getShopAdapter(this.view) == null)
      {
        // The first successful result creates the adapter over the view's shop list, with the
        // scroll listener as its callback, and attaches it to the list; later results only notify
        // it.
        WeShopAroundView.setShopAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.activityOf(this.view), WeShopAroundView.getScrollListener(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getShopList(this.view)));
        WeShopAroundView.getShopList(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
      }
      else
      {
        WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
      }
      
      WeShopAroundView.activityOf(this.view).applyExtras(WeShopAroundView.getResult(this.view).extras);
      // Loading is cleared after a failed status too, so the scroll listener can start a page.
      WeShopAroundView.setLoading(this.view, false);
    }
    else
    {
      WeShopAroundView.showMessage(this.view, WeShopAroundView.activityOf(this.view), WeShopAroundView.getResult(this.view).status.message);
      WeShopAroundView.setLoading(this.view, false);
    }
  }
}
