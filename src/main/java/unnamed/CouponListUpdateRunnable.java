package unnamed;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Redraws the coupon list on the handler's thread.
 */
final class CouponListUpdateRunnable implements Runnable {

	private CouponPageLoadTask activity;
	
	CouponListUpdateRunnable(CouponPageLoadTask activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
        MyCouponActivity.updateList(this.activity.activity);
	}

}
