package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Hides the list and shows the empty view when no coupons remain.
 */
final class CouponPageEmptyRunnable implements Runnable {

	private CouponPageLoadTask activity;
	
	CouponPageEmptyRunnable(CouponPageLoadTask activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
	    MyCouponActivity.getListView(this.activity.activity).setVisibility(View.GONE);
	    MyCouponActivity.getEmptyView(this.activity.activity).setVisibility(View.VISIBLE);
	}

}
