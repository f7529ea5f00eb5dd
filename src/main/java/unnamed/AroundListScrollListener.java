/*
 * Reacts to scrolling in the nearby-shops list. While a scroll is active it hides the search
 * cursor and restores the hint when the box is empty. When the last row comes into view it
 * requests the next page on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundListScrollListener
  implements ScrollListener
{
  private WeShopAroundView view;

  public AroundListScrollListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onScroll(int first, int visible, int total)
  {
    ApiClient.logDebug("ShopDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.view).getScrollState());
    // Scroll states above SCROLL_STATE_IDLE mean the user is touching or flinging the list.
    if (WeShopAroundView.getScrollListener(this.view).getScrollState() > AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    {
      WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
      }
    }
    // load the next page once the end of the list is reached
    if ((visible < total) && (first + visible == total) && (first != WeShopAroundView.getLastLoadPosition(this.view)))
    {
      // Example: total 10, visible 6 and first 4 give 4 + 6 = 10, so this runs once; later calls
      // with first 4 are skipped, and the position is stored even when no page is fetched.
      WeShopAroundView.setLastLoadPosition(this.view, first);
      if ((WeShopAroundView.getCurrentPage(this.view) < WeShopAroundView.getTotalPages(this.view)) && (!WeShopAroundView.isLoading(this.view)))
      {
        WeShopAroundView.setFirstLoad(this.view, false);
        WeShopAroundView.nextPage(this.view);
        new Thread(WeShopAroundView.getLoadTask(this.view)).start();
      }
    }
  }
}
