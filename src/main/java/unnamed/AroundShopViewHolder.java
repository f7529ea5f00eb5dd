/*
 * Holds one shop row's views so they are looked up once per inflated row; the constructor ignores
 * its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundShopViewHolder
{
  RoundImageView icon;
  TextView discountLabel;
  TextView nameLabel;
  TextView hoursLabel;
  TextView distanceLabel;

  public AroundShopViewHolder(WeShopAroundView view)
  {
  }
}
