package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu bar row.
 */
final class MenuItemHolder {
	ImageView icon;
	TextView title;

	MenuItemHolder(MenuItemAdapter adapter) {
	}
}
