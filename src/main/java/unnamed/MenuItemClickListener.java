/*
 * Toggles the adapter's menu bar, then launches the row's stored ActionItem on the adapter's
 * activity with a null third argument.
 */
package unnamed;

import android.view.View;

/**
 * Closes the menu and opens the row's action.
 */
final class MenuItemClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(MenuItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.menuBar.toggle();
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
