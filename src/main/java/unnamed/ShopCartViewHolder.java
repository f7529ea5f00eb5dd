/*
 * Holds the views of one shopping cart row so they are found once; the fields are package-visible
 * and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopCartView;

public final class ShopCartViewHolder
{
  ImageView icon;
  LinearLayout layoutBottom;
  LinearLayout layoutTop;
  ImageView badge;
  TextView titleLabel;
  TextView priceLabel;
  TextView oldPriceLabel;
  TextView countLabel;
  TextView skuLabel;
  TextView dateLabel;
  TextView shopLabel;

  ShopCartViewHolder(WeShopCartView view)
  {
  }
}
