/*
 * Runnable posted by PersonDetailLoadTask after an exception, showing the exception message with
 * retry and close buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
	final PersonDetailLoadTask loader;
	private Exception error;

	PersonDetailErrorDialog(PersonDetailLoadTask loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is only printed, so the handler
		// running this never sees it.
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view)).setIcon(R.drawable.icon)
					.setTitle(R.string.sys_title).setMessage(this.error.getMessage()).setPositiveButton(
							R.string.button_retry, new PersonDetailErrorRetryListener(this)).setNegativeButton(
							R.string.dialog_close, new PersonDetailErrorCloseListener(this)).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
