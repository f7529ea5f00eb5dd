/*
 * Dismisses the page's alert when its button is pressed; the client passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	JsAlertCloseListener(HtmlChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
