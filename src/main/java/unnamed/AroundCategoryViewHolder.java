/*
 * Holds a category row's name label; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundCategoryViewHolder
{
  TextView nameLabel;

  public AroundCategoryViewHolder(WeShopAroundView view)
  {
  }
}
