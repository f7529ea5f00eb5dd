/*
 * Shows a confirm dialog on the owner adapter's activity when clicked; only OK acts, passing this
 * holder to a LogoutClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Option type 7: asks, then logs out of the shop.
 */
final class LogoutDialogHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	LogoutDialogHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Cancel has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(owner.activity).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.ok, new LogoutClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
