package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Closes the menu and offers the current screen's title to the apps that share text.
 */
final class MenuShareClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuShareClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.menuBar.toggle();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, adapter.activity.getTitle().toString());
		adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.menu_share)));
	}
}
