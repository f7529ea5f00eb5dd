/*
 * Register button of the must-login dialog. Like the login button, it opens RegActivity with
 * isExtends set to true, then finishes the user info activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3298892.RegActivity;

final class RegisterClickListener implements DialogInterface.OnClickListener {
	private AccountClickListener outer;

	RegisterClickListener(AccountClickListener accountClickListener) {
		this.outer = accountClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent();
		intent.setClass(outer.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		outer.owner.activity.startActivity(intent);
		outer.owner.activity.finish();
	}
}
