/*
 * Click handler for a special coupon row's primary button. It passes the coupon's recordId to
 * MyCouponActivity.onPrimaryAction together with the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

final class CouponPrimaryActionListener implements View.OnClickListener {

	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponPrimaryActionListener(CouponListAdapter couponListAdapter,
			CouponItem item) {
		this.adapter = couponListAdapter;
		this.coupon = item;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.onPrimaryAction(adapter.activity, coupon.recordId);
	}
}
