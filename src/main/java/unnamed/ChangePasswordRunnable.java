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
			String result = ServerConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.pageExtension;
			result = result + "?OldPassWord=" + URLEncoder.encode(oldpassword);
			result = result + "&NewPassWord=" + URLEncoder.encode(newpassword);
			result = result + ServerConfig.getCommonParams(activity);

			// Get response
			ApiResponse response = new ApiResponse(HttpClient.request(activity, result, 0, false, true));
			String message = response.status.message;
			ChangePasswordActivity.getHandler(activity).post(new PasswordResultRunnable(this, message));

			// If password changed, clear password.
			if (response.status.success) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				activity.finish();
			}
		} catch (Exception ef) {
			ChangePasswordActivity.getHandler(this.owner.owner.activity).post(new PasswordErrorRunnable(this, ef));
		}
	}
}
