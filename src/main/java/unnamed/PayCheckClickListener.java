/*
 * Dialog button handler that starts a PayCheckTask on a new thread. It hands the task the clicked
 * dialog and the which value given at construction, not the one onClick receives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.WeShopPayActivity;

public final class PayCheckClickListener implements
		DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int which;

	public PayCheckClickListener(WeShopPayActivity mycounponActivity, int paramInt) {
		this.activity = mycounponActivity;
		this.which = paramInt;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		new Thread(new PayCheckTask(this, paramDialogInterface)).start();
	}
}
