/*
 * Dismisses the logout question and leaves the user logged in; the listener passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Stays logged in: closes the question.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(AccountClickListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
