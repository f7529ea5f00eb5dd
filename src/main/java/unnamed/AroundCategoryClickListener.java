/*
 * Handles a tap in the category popup: it stores the chosen category, closes the popup, resets
 * paging to page 1 with an empty shop list, shows the category name and starts a load thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundCategoryClickListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    WeShopAroundView.setSelectedCategory(this.view, WeShopAroundView.getCategories(this.view).get(position));
    WeShopAroundView.getCategoryPopup().dismiss();
    WeShopAroundView.setCurrentPage(this.view, 1);
    WeShopAroundView.getShops(this.view).clear();
    WeShopAroundView.getCategoryLabel(this.view).setText(WeShopAroundView.getSelectedCategory(this.view).name);
    // The thread starts last, after the category, page and list have been reset, so the load reads
    // the new values.
    new Thread(WeShopAroundView.getLoadTask(this.view)).start();
  }
}
