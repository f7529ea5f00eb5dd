/*
 * Caches the five views of one layout_coupon_simple row, used for type 1 and 3 coupons whose
 * recordId is zero.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponViewHolder {
    TextView badge;
    TextView detail;
    ImageView icon;
    TextView subtitle;
    TextView title;

	CouponViewHolder(MyCouponActivity activity) {
	}
}
