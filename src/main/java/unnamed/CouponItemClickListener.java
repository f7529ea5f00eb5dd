package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3298892.MyCouponActivity;

/**
 * Launches the coupon's action, if it has one.
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list shows my coupons or those on offer: the row's own item is the one tapped.
		if(((CouponItem) parent.getItemAtPosition(position)).action != null)
		{
			ActionLauncher.launch(MyCouponActivity.getContext(this.activity), ((CouponItem) parent.getItemAtPosition(position)).action, null);
		}
	}

}
