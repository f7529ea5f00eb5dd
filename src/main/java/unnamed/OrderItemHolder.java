/*
 * Caches a submit-coupon row's title view; the constructor keeps nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

public final class OrderItemHolder 
{
	TextView textView;

	OrderItemHolder(WeShopOrderSubmitView activity)
	{
		
	}
}
