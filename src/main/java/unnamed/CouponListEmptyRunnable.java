/*
 * Posted by the coupon list load task when no coupons are available; on the handler's thread it
 * hides the list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

final class CouponListEmptyRunnable implements Runnable {

	private CouponListLoadTask task;
	
	CouponListEmptyRunnable(CouponListLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
	    MyCouponActivity.getListView(this.task.activity).setVisibility(View.GONE);
	    MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
	}

}
