package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps the chosen text size (as a text appearance style) and loads the article in it.
 */
final class ContentShowTextSizeChoice implements DialogInterface.OnClickListener {
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private ContentShowTextSizeMenu menu;

	ContentShowTextSizeChoice(ContentShowTextSizeMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface dialog, int which) {
		menu.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
		menu.view.dialog.dismiss();
		menu.view.CurrentPage = 1;
		new Thread(menu.view.loadContent).start();
	}
}
