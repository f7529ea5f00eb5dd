/*
 * what = 1, the code the coupon accept and reject tasks send after success, refreshes the
 * activity; any other code only reaches the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponHandler extends Handler
{
	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity)
	{
		this.activity = activity;
	}
	
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MyCouponActivity.refresh(activity);
            default:
                break;

        }
        super.handleMessage(msg);
    }
}
