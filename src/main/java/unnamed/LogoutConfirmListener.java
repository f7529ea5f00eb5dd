/*
 * Confirm button of the logout dialog. It clears the cached login string and blanks the saved
 * login string, username and password in the private login preferences. It then resets TSID and
 * haveSend in the app's default-named preferences through PrefsHelper, and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private AccountClickListener outer;

	LogoutConfirmListener(AccountClickListener accountClickListener) {
		this.outer = accountClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ServerConfig.loginString = "";
		// commit writes synchronously, before the activity finishes.
		SharedPreferences.Editor editor = outer.owner.activity
				.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		editor.commit();
		// The result is set before finish so the caller receives 1.
		outer.owner.activity.setResult(1);
		PrefsHelper helper = new PrefsHelper(outer.owner.activity.getBaseContext()
				.getSharedPreferences("cn.zhui.client3298892_preferences", Context.MODE_PRIVATE));
		helper.putString("TSID", "");
		helper.putBoolean("haveSend", false);
		outer.owner.activity.finish();
	}
}
