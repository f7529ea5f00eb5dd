/*
 * On click, builds a UserNameEdit URL from the trimmed, URI-encoded names plus the common
 * parameters. It sends the request on a new thread and posts the outcome through the activity's
 * handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3298892.ChangeUsernameActivity;
import cn.zhui.client3298892.R;

/**
 * Sends the new login name and user name, off the UI thread; the server's answer is shown, and on
 * success the new login name is kept and the screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
	private final ChangeUsernameActivity activity;
	private final EditText loginName;
	private final EditText userName;

	ChangeUsernameClickListener(ChangeUsernameView view, ChangeUsernameActivity activity, EditText loginName,
			EditText userName) {
		this.activity = activity;
		this.loginName = loginName;
		this.userName = userName;
	}

	@Override
	public final void onClick(View view) {
		// The login is captured before the thread starts, so the name saved on success is the one
		// that was sent.
		final String login = loginName.getText().toString().trim();
		final String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.pageExtension
				+ "?LoginName=" + Uri.encode(login) + "&UserName=" + Uri.encode(userName.getText().toString().trim())
				+ ServerConfig.getCommonParams(activity);
		new Thread(new Runnable() {
			public void run() {
				ApiResponse answer = null;
				try {
					answer = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
				} catch (Exception e) {
					ApiClient.logError("ChangeUsername", "change failed", e);
				}
				final ApiResponse response = answer;
				// The toast, the preferences and finish run in this posted runnable, not on the
				// worker thread.
				ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
					public void run() {
						Toast.makeText(activity, response == null ? activity.getString(R.string.networkError)
								: response.status.message, Toast.LENGTH_LONG).show();
						if (response != null && response.status.success) {
							// Only on success is the login stored under "username" in the private
							// "login" preferences, and then the screen closes.
							SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
							editor.putString("username", login);
							editor.commit();
							activity.finish();
						}
					}
				});
			}
		}).start();
	}
}
