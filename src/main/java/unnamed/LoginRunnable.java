/*
 * Sends the username and password to the server's login page on a background thread. On success it
 * stores the returned login string in ServerConfig and in the login preferences with the username,
 * blanks the saved password, sets RESULT_OK and finishes the activity. A failed status or an
 * exception is posted to the activity's handler instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3298892.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
	final LoginClickListener owner;
	private String username;
	private String password;

	LoginRunnable(LoginClickListener clickListener, String username, String password) {
		owner = clickListener;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void run() {
		try {
			LoginActivity activity = owner.owner.activity;
			String un = username;
			String pw = password;

			// Build url
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserLogin." + ServerConfig.pageExtension;
			// URL-encoding keeps characters like & or = in credentials from splitting the query.
			url = url + "?u=" + URLEncoder.encode(un);
			url = url + "&p=" + URLEncoder.encode(pw);
			url = url + ServerConfig.getCommonParams(activity);

			// Get response
			LoginResult response = new LoginResult(HttpClient.request(
					activity, url, 0, false, true));

			if (response.status.success) {
				ServerConfig.loginString = response.loginString;
				SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", username);
				// Only the login string and username persist; the password slot is written empty.
				editor.putString("password", "");
				editor.commit();

				owner.owner.activity.setResult(Activity.RESULT_OK);
				owner.owner.activity.finish();
			} else {
				LoginActivity.getHandler(owner.owner.activity).post(new LoginFailRunnable(this, response));
			}
		} catch (Exception e) {
			LoginActivity.getHandler(owner.owner.activity).post(new LoginErrorRunnable(this, e));
		}
	}
}
