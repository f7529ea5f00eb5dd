/*
 * Click listener that switches the detail page to tab 1 through setTab; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class TabOneClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public TabOneClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.pageView.setTab(1);
  }
}
