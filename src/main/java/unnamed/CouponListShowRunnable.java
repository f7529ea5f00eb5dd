package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Runs on the activity's handler after a load that found at least one coupon: makes the list
 * visible, hides the empty view and binds a fresh adapter over the stored available coupons.
 */
final class CouponListShowRunnable implements Runnable {

	private CouponListLoadTask task;
	
	CouponListShowRunnable(CouponListLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(this.task.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(this.task.activity).setAdapter(new CouponListAdapter(
				this.task.activity, MyCouponActivity.getContext(this.task.activity), MyCouponActivity.getAvailableCoupons(this.task.activity)));
	}

}
