/*
 * When the button is tapped, asks the UnionPay assistant to install its plug-in from the pay
 * task's activity; the dialog and button arguments are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/**
 * Installs the UnionPay plug-in that paying needs.
 */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private final PayTask task;

	PayConfirmListener(PayTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(task.activity);
	}
}
