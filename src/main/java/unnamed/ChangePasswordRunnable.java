/*
 * Runs off the UI thread to send the old and new passwords to the server's password-edit page. It
 * posts the server's message back through the activity's handler, and on success blanks the saved
 * password and closes the activity. Any exception is posted instead as an error.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3298892.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable implements Runnable {
	final ChangePasswordClickListener owner;

	ChangePasswordRunnable(ChangePasswordClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public final void run() {
		try {
			String oldpassword = owner.oldPassword.getText().toString();
			String newpassword = owner.newPassword.getText().toString();
			ChangePasswordActivity activity = owner.owner.activity;

			// Build url
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.pageExtension;
			// Both values are URL-encoded so characters like & or spaces don't break the query
			// string.
			url = url + "?OldPassWord=" + URLEncoder.encode(oldpassword);
			url = url + "&NewPassWord=" + URLEncoder.encode(newpassword);
			url = url + ServerConfig.getCommonParams(activity);

			// Get response
			ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
			// The message is posted before the success check, so it shows whether or not the
			// change succeeded.
			ChangePasswordActivity.getHandler(activity).post(new PasswordResultRunnable(this, response.status.message));

			// If password changed, clear password.
			if (response.status.success) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				activity.finish();
			}
		} catch (Exception e) {
			ChangePasswordActivity.getHandler(this.owner.owner.activity).post(new PasswordErrorRunnable(this, e));
		}
	}
}
