package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Shows the list, hides the empty view and binds a fresh adapter over the available coupons.
 */
final class CouponListShowRunnable implements Runnable {

	private CouponListLoadTask activity;
	
	CouponListShowRunnable(CouponListLoadTask activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(this.activity.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(this.activity.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(this.activity.activity).setAdapter(new CouponListAdapter(
				this.activity.activity, MyCouponActivity.getContext(this.activity.activity), MyCouponActivity.getAvailableCoupons(this.activity.activity)));
	}

}
