/*
 * Runnable that calls the activity's refresh each time it runs, wherever it is posted or executed.
 */
package unnamed;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {
	private MyCouponActivity activity;
	
	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.refresh(this.activity);
	}
}
