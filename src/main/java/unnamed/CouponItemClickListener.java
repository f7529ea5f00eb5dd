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
		// Position n maps to coupon n - 1, so position 1 is the first coupon.
		if(((CouponItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).action != null)
		{
			ActionLauncher.launch(MyCouponActivity.getContext(this.activity), ((CouponItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).action, null);
		}
	}

}
