package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3298892.RegActivity;

/**
 * Opens registration with isExtends set, then finishes this screen so it leaves the back stack.
 */
final class RegisterClickListener implements DialogInterface.OnClickListener {
	private AccountClickListener outer;

	RegisterClickListener(AccountClickListener accountClickListener) {
		this.outer = accountClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent = new Intent();
		localIntent.setClass(outer.owner.activity, RegActivity.class);
		localIntent.putExtra("isExtends", true);
		outer.owner.activity.startActivity(localIntent);
		outer.owner.activity.finish();
	}
}
