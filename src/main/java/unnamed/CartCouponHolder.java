/*
 * Caches a coupon row's title view; the constructor keeps nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartCouponHolder 
{
	TextView textView;

	CartCouponHolder(WeShopOrderCartView activity)
	{
		
	}
}
