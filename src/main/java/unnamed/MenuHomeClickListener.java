/*
 * Closes the menu via toggle, then starts the main activity with CLEAR_TOP and SINGLE_TOP, so an
 * existing main instance is reused and the activities above it are cleared.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.main;

final class MenuHomeClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuHomeClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.menuBar.toggle();
		final Intent intent = new Intent(adapter.activity, main.class);
		// setFlags replaces any earlier flags, so it must come before addFlags.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
	}
}
