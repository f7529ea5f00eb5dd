/*
 * A click calls the menu bar's refresh callback if one is set and does nothing otherwise; the menu
 * is not toggled.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.BaseMenuBar;

final class MenuRefreshClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuRefreshClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		if (BaseMenuBar.getRefreshCallback(adapter.menuBar) != null)
			BaseMenuBar.getRefreshCallback(adapter.menuBar).onRefresh();
	}
}
