/*
 * Caches the title, icon and date views of one layout_coupon_org_simple row for reuse by
 * CouponListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponSimpleViewHolder {
    TextView detail;
    ImageView icon;
    TextView title;

	CouponSimpleViewHolder(MyCouponActivity activity) {
	}
}
