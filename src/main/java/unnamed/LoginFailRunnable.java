/*
 * Shows the server's own status message from the login answer as a long toast on the activity
 * reached through task's owners.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows why the server refused the login.
 */
final class LoginFailRunnable implements Runnable {
	private LoginRunnable task;
	private LoginResult response;

	LoginFailRunnable(LoginRunnable task, LoginResult response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(task.owner.owner.activity, response.status.message, Toast.LENGTH_LONG).show();
	}
}
