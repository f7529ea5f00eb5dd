/*
 * Opens a shop's detail when a row is tapped: it builds an ActionItem with action type 281 and
 * runs ShopDetailLoadTask with the id of the shop at the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundShopItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundShopItemClickListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    ActionItem action = new ActionItem();
    action.actionType = 281;
    // The tapped position indexes the shop list directly.
    new ShopDetailLoadTask(WeShopAroundView.activityOf(this.view), action, 1, ((ShopInfo)WeShopAroundView.getShops(this.view).get(position)).id, null, null, null).execute();
  }
}
