/*
 * Holds the views of one layout_coupon_special row, so CouponListAdapter can refill a recycled row
 * without repeating findViewById. The constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponDetailViewHolder {
    TextView badge;
    TextView expiry;
    ImageView icon;
    TextView primaryButton;
    TextView secondaryButton;
    TextView subtitle;
    TextView title;
    TextView extraInfo;

	CouponDetailViewHolder(MyCouponActivity activity) {
	}
}
