/*
 * Shows a confirm dialog on the owner adapter's activity when clicked; only OK acts, passing this
 * holder to a ManageAccountClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Option type 5: asks, then opens account management.
 */
final class ManageAccountHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	ManageAccountHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Cancel has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(owner.activity).setMessage(R.string.manage_account_prompt)
				.setPositiveButton(R.string.ok, new ManageAccountClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
