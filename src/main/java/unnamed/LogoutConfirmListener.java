package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Logs out by clearing the in-memory login string and the saved credentials, sets result 1, then
 * finishes.
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private AccountClickListener outer;

	LogoutConfirmListener(AccountClickListener accountClickListener) {
		this.outer = accountClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		ServerConfig.loginString = "";
		// commit writes synchronously, before the activity finishes.
		SharedPreferences.Editor localEditor = outer.owner.activity
				.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		localEditor.putString("loginstr", "");
		localEditor.putString("username", "");
		localEditor.putString("password", "");
		localEditor.commit();
		outer.owner.activity.setResult(1);
		SharedPreferences localPreferences = outer.owner.activity.getBaseContext()
				.getSharedPreferences("cn.zhui.client3298892_preferences", Context.MODE_PRIVATE);
		PrefsHelper localHelper = new PrefsHelper(localPreferences);
		// TSID and haveSend are reset in the separate default preferences file.
		localHelper.putString("TSID", "");
		localHelper.putBoolean("haveSend", false);
		outer.owner.activity.finish();
	}
}
