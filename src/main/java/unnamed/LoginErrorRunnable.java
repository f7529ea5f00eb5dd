/*
 * Logs the exception from the login request, then shows the network-error toast on the activity
 * reached through task's owners. It shows a toast, so it has to run on the main thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;

/**
 * Tells that the login could not reach the server.
 */
final class LoginErrorRunnable implements Runnable {
	private LoginRunnable task;
	private Exception error;

	LoginErrorRunnable(LoginRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ApiClient.logError("Login", "login failed", error);
		Toast.makeText(task.owner.owner.activity, R.string.networkError, Toast.LENGTH_LONG).show();
	}
}
