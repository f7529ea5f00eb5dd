/*
 * Login button of the must-login dialog. It opens LoginActivity with the boolean extra isExtends
 * set to true, then finishes the user info activity so that activity leaves the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3298892.LoginActivity;

final class LoginClickListener2 implements
		DialogInterface.OnClickListener {
	private AccountClickListener outer;

	LoginClickListener2(AccountClickListener accountClickListener) {
		this.outer = accountClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent();
		intent.setClass(outer.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		outer.owner.activity.startActivity(intent);
		outer.owner.activity.finish();
	}
}
