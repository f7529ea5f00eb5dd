/*
 * Click listener that only dismisses the dialog it was given; the activity argument to the
 * constructor is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3298892.MyCouponActivity;

public final class DismissDialogClickListener implements android.view.View.OnClickListener {
	private Dialog dialog;
	
	public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();			
	}
}
