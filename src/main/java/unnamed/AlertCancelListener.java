/*
 * Dismisses the dialog on any button press; the client passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a shop page's alert.
 */
final class AlertCancelListener implements DialogInterface.OnClickListener {
	AlertCancelListener(AlertWebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
