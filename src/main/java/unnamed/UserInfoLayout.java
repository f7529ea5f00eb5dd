/*
 * Builds the account screen's view, taking its state from ServerConfig.loginString, where empty
 * text means logged out. The shown name comes from the "username" entry of the "login"
 * preferences, and the button reads login or logout to match. AccountClickListener receives the
 * session string read here, so it sees the state as it was when the view was built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.UserInfoActivity;

/**
 * The account screen: who is logged in, and the button that logs out, or in.
 */
public final class UserInfoLayout extends LinearLayout {
	final Activity activity;

	public UserInfoLayout(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.userinfo, this);
		String session = ServerConfig.loginString;
		String user = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) findViewById(R.id.account_name)).setText(session.equals("") ? activity.getString(R.string.not_logged_in)
				: activity.getString(R.string.logged_in_as, user));
		TextView button = (TextView) findViewById(R.id.account_button);
		// The label and the button test the same empty string, so they always agree on the login
		// state.
		button.setText(session.equals("") ? R.string.login : R.string.logout);
		button.setOnClickListener(new AccountClickListener(this, activity, session));
		activity.setTitleBar(activity.getString(R.string.account_userinfo), null);
	}
}
