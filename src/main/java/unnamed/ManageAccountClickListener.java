/*
 * Dialog button listener that opens the account management screen with the "isExtends" extra set
 * to true; it ignores the dialog and the button that was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3298892.ManageAccountActivity;

final class ManageAccountClickListener implements
	DialogInterface.OnClickListener {
	private ManageAccountHolder holder;

	ManageAccountClickListener(ManageAccountHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.holder.owner.activity,
				ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.holder.owner.activity.startActivity(intent);
	}
}
