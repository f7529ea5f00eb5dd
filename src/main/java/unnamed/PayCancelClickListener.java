/*
 * Asks before cancelling a payment by showing a warning dialog. The confirm button hands off to
 * PayCancelConfirmListener, and the cancel button has a null listener, so it just dismisses the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopPayActivity;

public final class PayCancelClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayCancelClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity)
				.setIcon(R.drawable.weshop_alert)
				.setTitle(R.string.warning)
				.setMessage(R.string.txt_pay_cancel)
				.setPositiveButton(R.string.confirm,
						new PayCancelConfirmListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
