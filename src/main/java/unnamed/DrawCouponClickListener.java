/*
 * Click listener for the coupon-code dialog: it asks the activity to draw a coupon with the typed
 * code, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3298892.MyCouponActivity;

public final class DrawCouponClickListener implements android.view.View.OnClickListener {
	private Dialog dialog;
	private EditText input;
	private MyCouponActivity activity;
	
	public DrawCouponClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Empty input skips the draw but still dismisses the dialog below.
		if(input.getText().length() > 0 && !input.getText().equals(""))
		{
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		dialog.dismiss();
	}
}
