/*
 * Builds the change-password screen: inflates its layout into itself, finds the old and new
 * password fields, wires the confirm button to a ChangePasswordClickListener holding them, and
 * sets the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.ChangePasswordActivity;
import cn.zhui.client3298892.R;

public final class ChangePasswordView extends RelativeLayout {
	/**
	 * Read by the click listener and runnable to reach the activity's handler and preferences.
	 */
	final ChangePasswordActivity activity;

	public ChangePasswordView(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.changepassword, this);
		EditText oldPassword = (EditText) findViewById(R.id.et_oldpassword);
		EditText newPassword = (EditText) findViewById(R.id.et_newpassword);
		((TextView) findViewById(R.id.changepassword_confirm)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
		activity.setTitleBar(getResources().getString(R.string.changepasswordval_title), null);
	}
}
