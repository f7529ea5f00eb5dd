package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3298892.LoginActivity;

/**
 * Opens login with isExtends set, then finishes this screen so it leaves the back stack.
 */
final class LoginClickListener2 implements
		DialogInterface.OnClickListener {
	private AccountClickListener outer;

	LoginClickListener2(AccountClickListener accountClickListener) {
		this.outer = accountClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent = new Intent();
		localIntent.setClass(outer.owner.activity, LoginActivity.class);
		localIntent.putExtra("isExtends", true);
		outer.owner.activity.startActivity(localIntent);
		outer.owner.activity.finish();
	}
}
