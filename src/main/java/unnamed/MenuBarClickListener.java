/*
 * Any click on the attached view toggles the stored menu bar; the clicked view itself is not read.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;

	public MenuBarClickListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	@Override
	public final void onClick(View v) {
		menuBar.toggle();
	}
}
