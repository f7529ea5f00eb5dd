/*
 * Secondary-button handler that CouponListAdapter binds to type 2 special rows. Its click calls
 * MyCouponActivity.onSecondaryAction with the coupon's recordId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

final class CouponSecondaryActionListenerAlt implements View.OnClickListener {

	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponSecondaryActionListenerAlt(CouponListAdapter couponListAdapter,
			CouponItem item) {
		this.adapter = couponListAdapter;
		this.coupon = item;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.onSecondaryAction(adapter.activity, coupon.recordId);
	}
}
