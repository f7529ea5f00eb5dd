/*
 * Reports a failed update check on the options screen. It first dismisses the progress dialog that
 * UpdateChecker showed before starting the check, then shows the error text with the exception's
 * message appended.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

/**
 * Shows why the update check failed.
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckTask task;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		OptionListActivity activity = task.holder.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		// The message is joined by plain concatenation, so an exception without a message shows
		// the text "null" after the error text.
		new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.update_error) + error.getMessage())
				.setPositiveButton(R.string.ok, null).show();
	}
}
