package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the UnionPay plug-in uninstalled, and the payment unmade.
 */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
