/*
 * Handles a click on the account entry of the user info screen by opening one of two alert dialogs
 * on the owner's activity. Which dialog opens depends on whether the stored session string is
 * empty. Each dialog button gets its own listener, and that listener reaches the activity back
 * through this object's owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.UserInfoActivity;

final class AccountClickListener implements View.OnClickListener {
	private String session;
	final UserInfoLayout owner;

	AccountClickListener(UserInfoLayout owner, UserInfoActivity userInfoActivity, String session) {
		this.owner = owner;
		this.session = session;
	}

	public final void onClick(View v) {
		// Any non-empty session gets the logout confirmation. The early return keeps the login
		// prompt from opening as well.
		if (!session.equals("")) {
			new AlertDialog.Builder(owner.activity)
					.setIcon(R.drawable.weshop_alert)
					.setTitle(R.string.warning)
					.setMessage(R.string.txt_user_logout_confirm)
					.setPositiveButton(R.string.confirm,
							new LogoutConfirmListener(this))
					.setNegativeButton(R.string.cancel,
							new LogoutCancelListener(this)).show();
			return;
		}

		new AlertDialog.Builder(owner.activity)
				.setIcon(R.drawable.weshop_alert)
				.setTitle(R.string.warning)
				.setMessage(owner.activity.getString(R.string.txt_user_must_login))
				.setPositiveButton(R.string.login,
						new LoginClickListener2(this))
				.setNeutralButton(R.string.register,
						new RegisterClickListener(this))
				.setNegativeButton(R.string.cancels,
						new LoginCancelListener(this)).show();
	}
}
