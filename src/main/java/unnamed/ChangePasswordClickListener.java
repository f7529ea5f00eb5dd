/*
 * Confirm-button handler for the change-password form: each click starts a new background thread
 * running ChangePasswordRunnable, which reads the two fields and the activity through this
 * listener's fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3298892.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordView owner;
	final EditText oldPassword;
	final EditText newPassword;

	ChangePasswordClickListener(ChangePasswordView view, ChangePasswordActivity activity, EditText oldPassword, EditText newPassword) {
		this.owner = view;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new ChangePasswordRunnable(this)).start();
	}
}
