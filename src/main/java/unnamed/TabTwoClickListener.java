package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

/**
 * Click handler that switches the detail page to tab 2, whatever view was clicked.
 */
public final class TabTwoClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public TabTwoClickListener(WeShopDetailPageView paramWeShopDetailPageView)
  {
    this.pageView = paramWeShopDetailPageView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.pageView.setTab(2);
  }
}
