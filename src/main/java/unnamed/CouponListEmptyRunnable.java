package unnamed;

import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Hides the list and shows the empty view.
 */
final class CouponListEmptyRunnable implements Runnable {

	private CouponListLoadTask activity;
	
	CouponListEmptyRunnable(CouponListLoadTask activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
	    MyCouponActivity.getListView(this.activity.activity).setVisibility(View.GONE);
	    MyCouponActivity.getEmptyView(this.activity.activity).setVisibility(View.VISIBLE);
	}

}
