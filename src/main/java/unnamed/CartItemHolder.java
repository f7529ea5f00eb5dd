/*
 * Caches the child views of one cart row. Only the fields of the layout it was built for are
 * filled, and the rest stay null, which OrderCartAdapter checks to spot a reused row of the other
 * layout.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartItemHolder 
{
	TextView statusView;
	TextView priceView;
	EditText editText;
	CartCountWatcher countWatcher;
	
	TextView titleView;
	TextView valueView;
	TextView quantityView;
	TextView subtitleView;
	LinearLayout optionsLayout;
	TextView detailText;
	TextView couponText;
	RelativeLayout couponLayout;
	RelativeLayout detailLayout;
	TextView remarkView;
	TextView nameView;

	CartItemHolder(WeShopOrderCartView activity)
	{
		
	}
}
