package unnamed;

import cn.zhui.client3298892.view.WeShopAroundView;

/**
 * Background load of one page of 10 nearby shops. It filters by the chosen category's id, or 0
 * when none is chosen, and by the keyword.
 */
public final class AroundShopsLoadTask
  implements Runnable
{
  private WeShopAroundView view;

  public AroundShopsLoadTask(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final synchronized void run()
  {
    // Set before the request so the scroll listener starts no other page while this one runs.
    WeShopAroundView.setLoading(this.view, true);
    // Loads run one at a time. A page whose search changed while it loaded (another page, keyword
    // or category asked for) is dropped; the load started with that change shows its own.
    int page = WeShopAroundView.getCurrentPage(this.view);
    String keyword = WeShopAroundView.getKeyword(this.view);
    CityItem category = WeShopAroundView.getSelectedCategory(this.view);
    try
    {
      if (WeShopAroundView.getSelectedCategory(this.view) != null)
      {
        // Results are appended on the UI thread, and page 1 replaces those shown. Callers clear the
        // list and reset to page 1 for a fresh search.
        WeShopAroundView.setResult(this.view, ApiClient.fetchAroundShops(WeShopAroundView.activityOf(this.view), WeShopAroundView.getSelectedCategory(this.view).id, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view), 10));
        if (!WeShopAroundView.isCurrent(this.view, page, keyword, category))
          return;
        if (WeShopAroundView.getResult(this.view).status.success)
        {
          WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
          WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getResult(this.view).paging.totalPages);
          if ((WeShopAroundView.getResult(this.view) != null) && (WeShopAroundView.getResult(this.view).shops.size() > 0))
          {
            WeShopAroundView.addShops(this.view, page, WeShopAroundView.getResult(this.view).shops);
          }
        }
      }
      else
      {
        WeShopAroundView.setResult(this.view, ApiClient.fetchAroundShops(WeShopAroundView.activityOf(this.view), 0, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view), 10));
        if (!WeShopAroundView.isCurrent(this.view, page, keyword, category))
          return;
        if (WeShopAroundView.getResult(this.view).status.success)
        {
          WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
          WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getResult(this.view).paging.totalPages);

          if ((WeShopAroundView.getResult(this.view) != null) && (WeShopAroundView.getResult(this.view).shops.size() > 0))
          {
            WeShopAroundView.addShops(this.view, page, WeShopAroundView.getResult(this.view).shops);
          }
        }
      }
      // Posted whether or not the status succeeded. An exception skips it; the page is then
      // stepped back and loading cleared, so that scrolling asks for it again.
      WeShopAroundView.postLoaded(this.view);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (WeShopAroundView.isCurrent(this.view, page, keyword, category))
      {
        WeShopAroundView.setCurrentPage(this.view, page - 1);
        WeShopAroundView.setLoading(this.view, false);
      }
    }
  }
}
