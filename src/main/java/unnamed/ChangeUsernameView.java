/*
 * Builds the change-username screen: inflates its layout, finds the login-name and user-name
 * fields, hands them with this view to a ChangeUsernameClickListener on the confirm button, and
 * sets the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.ChangeUsernameActivity;
import cn.zhui.client3298892.R;

public final class ChangeUsernameView extends RelativeLayout {
	/**
	 * Kept so listeners created here can reach the activity.
	 */
	final ChangeUsernameActivity activity;

	public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.changeusername, this);
		EditText loginName = (EditText) findViewById(R.id.et_loginname);
		EditText userName = (EditText) findViewById(R.id.et_username);
		((TextView) findViewById(R.id.changeusename_confirm)).setOnClickListener(new ChangeUsernameClickListener(this, activity, loginName, userName));
		activity.setTitleBar(this.getResources().getString(R.string.account_changeusername), null);
	}
}
