/*
 * Runs on the options screen's handler when logout is refused or throws: toasts the logout failure
 * text and dismisses the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

final class LogoutFailureRunnable implements Runnable {
	private LogoutTask task;

	LogoutFailureRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.holder.holder.owner.activity,
				this.task.holder.holder.owner.activity.getString(R.string.logoutFailure), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(this.task.holder.holder.owner.activity).dismiss();
	}
}
