/*
 * Click handler that closes the given dialog and then refreshes the coupon activity, so the data
 * is reloaded once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponDialogDismissListener implements View.OnClickListener
{
	private Dialog dialog;
	private MyCouponActivity activity;
	
	public CouponDialogDismissListener(MyCouponActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View view)
	{
		dialog.dismiss();
		MyCouponActivity.refresh(activity);
	}
}
