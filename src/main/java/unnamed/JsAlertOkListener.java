/*
 * Dismisses the page's alert when ok is pressed; the client passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
final class JsAlertOkListener implements DialogInterface.OnClickListener {
	JsAlertOkListener(InnerWebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
