package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the account screen as it is: closes the question.
 */
final class LoginCancelListener implements DialogInterface.OnClickListener {
	LoginCancelListener(AccountClickListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
