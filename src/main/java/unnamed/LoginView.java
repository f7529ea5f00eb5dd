/*
 * Builds the login screen: inflates the layout into itself, finds the login-name and password
 * fields, attaches a LoginClickListener holding them to the login button, and sets the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.LoginActivity;
import cn.zhui.client3298892.R;

public final class LoginView extends RelativeLayout {
	/**
	 * LoginRunnable reaches this activity through the click listener to save the result and
	 * finish.
	 */
	final LoginActivity activity;

	public LoginView(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;

		inflate(context, R.layout.userlogin, this);

		EditText loginNameEditText = (EditText) findViewById(R.id.edittext_login);
		EditText passwordEditText = (EditText) findViewById(R.id.edittext_password);

		((TextView) findViewById(R.id.textview_login))
				.setOnClickListener(new LoginClickListener(this, activity, loginNameEditText, passwordEditText));

		activity.setTitleBar(getResources().getString(R.string.settings_userlogin), null);
	}
}
