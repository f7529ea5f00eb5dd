/*
 * Toggles the adapter's menu bar, then starts LocalSettingsActivity with an explicit intent built
 * from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.LocalSettingsActivity;

/**
 * Closes the menu and opens the local settings.
 */
final class MenuSettingsClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuSettingsClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The toggle runs before the activity starts.
		adapter.menuBar.toggle();
		adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
	}
}
