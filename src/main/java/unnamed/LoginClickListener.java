/*
 * Login-button handler: reads and trims the two fields and, only when both are non-empty, starts a
 * background thread running LoginRunnable with them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3298892.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginView owner;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginView view, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.owner = view;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	@Override
	public final void onClick(View v) {
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();

		// Blank input, including input of only spaces once trimmed, is ignored with no message
		// shown.
		if (username == null 
				|| password == null
				|| username.equals("")
				|| password.equals("")) {
			return;
		}

		new Thread(new LoginRunnable(this, username, password)).start();
	}
}
