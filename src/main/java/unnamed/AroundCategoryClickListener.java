package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3298892.view.WeShopAroundView;

/**
 * Switches the shop list to the tapped category.
 */
public final class AroundCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundCategoryClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.view = paramWeShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The filter, page 1 and the empty list are all set before the thread starts, so the load
    // reads the new state.
    WeShopAroundView.setSelectedCategory(this.view, WeShopAroundView.getCategories(this.view).get(paramInt));
    WeShopAroundView.getCategoryPopup().dismiss();
    WeShopAroundView.setCurrentPage(this.view, 1);
    WeShopAroundView.getShops(this.view).clear();
    WeShopAroundView.getCategoryLabel(this.view).setText(WeShopAroundView.getSelectedCategory(this.view).name);
    new Thread(WeShopAroundView.getLoadTask(this.view)).start();
  }
}
