/*
 * Logs the exception from a failed password change and toasts the network-error string on the
 * activity reached through task.owner.owner.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;

/**
 * Tells that the password change could not reach the server.
 */
final class PasswordErrorRunnable implements Runnable {
	private ChangePasswordRunnable task;
	private Exception error;

	PasswordErrorRunnable(ChangePasswordRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ApiClient.logError("ChangePassword", "change failed", error);
		Toast.makeText(task.owner.owner.activity, R.string.networkError, Toast.LENGTH_LONG).show();
	}
}
