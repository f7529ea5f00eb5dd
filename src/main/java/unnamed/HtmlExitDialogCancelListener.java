package unnamed;

import android.content.DialogInterface;

/**
 * Stays in HTML mode: closes the exit question.
 */
final class HtmlExitDialogCancelListener implements DialogInterface.OnClickListener {
	HtmlExitDialogCancelListener(HtmlTopTouchListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
