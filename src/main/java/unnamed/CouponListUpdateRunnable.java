package unnamed;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Hands the activity's list refresh to its handler thread after a page load leaves at least one
 * coupon.
 */
final class CouponListUpdateRunnable implements Runnable {

	private CouponPageLoadTask task;
	
	CouponListUpdateRunnable(CouponPageLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
        MyCouponActivity.updateList(this.task.activity);
	}

}
