/*
 * Primary-button handler that CouponListAdapter binds to type 2 special rows. Its click calls
 * MyCouponActivity.onPrimaryAction with the coupon's recordId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

final class CouponPrimaryActionListenerAlt implements View.OnClickListener {

	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponPrimaryActionListenerAlt(CouponListAdapter couponListAdapter,
			CouponItem item) {
		this.adapter = couponListAdapter;
		this.coupon = item;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.onPrimaryAction(adapter.activity, coupon.recordId);
	}
}
