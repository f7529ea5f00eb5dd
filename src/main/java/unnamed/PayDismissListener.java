/*
 * Dialog button listener that dismisses the dialog, then sets the pay screen's result to its
 * payInfo uiControl value and finishes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;
	
	public PayDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 关闭PayActivity
        activity.setResult(this.activity.payInfo.uiControl);
        activity.finish();
	}
}
