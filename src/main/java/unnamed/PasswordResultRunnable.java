/*
 * Shows a long toast with the server's message about a password change, on the activity reached
 * through task.owner.owner.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to a password change.
 */
final class PasswordResultRunnable implements Runnable {
	private ChangePasswordRunnable task;
	private String message;

	PasswordResultRunnable(ChangePasswordRunnable task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(task.owner.owner.activity, message, Toast.LENGTH_LONG).show();
	}
}
