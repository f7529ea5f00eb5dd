package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopAroundView;

/**
 * Background load of one page of 10 nearby shops. It filters by the chosen category's id, or 0
 * when none is chosen, and by the keyword.
 */
public final class AroundShopsLoadTask
  implements Runnable
{
  private WeShopAroundView view;

  public AroundShopsLoadTask(WeShopAroundView paramWeShopAroundView)
  {
    this.view = paramWeShopAroundView;
  }

  @Override
  public final void run()
  {
    // Set before the request so the scroll listener starts no other page while this one runs.
    WeShopAroundView.setLoading(this.view, true);
    try
    {
      if (WeShopAroundView.getSelectedCategory(this.view) != null)
      {
        WeShopAroundView localWeShopAroundView3 = this.view;
        BaseActivity localBaseActivity3 = WeShopAroundView.activityOf(this.view);
        String str3 = WeShopAroundView.getCurrentAction(this.view).url;
        // Results are appended. Callers clear the list and reset to page 1 for a fresh search.
        WeShopAroundView.setResult(localWeShopAroundView3, ApiClient.fetchAroundShops(localBaseActivity3, WeShopAroundView.getSelectedCategory(this.view).id, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view), 10));
        if (WeShopAroundView.getResult(this.view).status.success)
        {
          WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
          WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getResult(this.view).paging.totalPages);
          if ((WeShopAroundView.getResult(this.view) != null) && (WeShopAroundView.getResult(this.view).shops.size() > 0))
          {
            for (int k = 0; k < WeShopAroundView.getResult(this.view).shops.size(); k++)
              WeShopAroundView.getShops(this.view).add(WeShopAroundView.getResult(this.view).shops.get(k));
          }
        }
      }
      else
      {
        WeShopAroundView localWeShopAroundView1 = this.view;
        BaseActivity localBaseActivity1 = WeShopAroundView.activityOf(this.view);
        String str1 = WeShopAroundView.getCurrentAction(this.view).url;
        WeShopAroundView.setResult(localWeShopAroundView1, ApiClient.fetchAroundShops(localBaseActivity1, 0, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view), 10));
        if (WeShopAroundView.getResult(this.view).status.success)
        {
          WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
          WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getResult(this.view).paging.totalPages);

          if ((WeShopAroundView.getResult(this.view) != null) && (WeShopAroundView.getResult(this.view).shops.size() > 0))
          {
            for (int n = 0; n < WeShopAroundView.getResult(this.view).shops.size(); n++)
              WeShopAroundView.getShops(this.view).add(WeShopAroundView.getResult(this.view).shops.get(n));
          }
        }
      }
      // Posted whether or not the status succeeded. An exception skips it, so loading stays set
      // and no message is shown.
      WeShopAroundView.postLoaded(this.view);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
