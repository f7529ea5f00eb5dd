/*
 * Ends an update check that found no newer version by dismissing the options screen's progress
 * dialog and showing the server's status message with an OK button. The activity is reached
 * through the task's holder and that holder's owner.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

/**
 * Shows the server's message when it has no newer version.
 */
final class UpdateNoticeRunnable implements Runnable {
	private UpdateCheckTask task;
	private UpdateResponse response;

	UpdateNoticeRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		OptionListActivity activity = task.holder.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setMessage(response.status.message).setPositiveButton(R.string.ok, null).show();
	}
}
