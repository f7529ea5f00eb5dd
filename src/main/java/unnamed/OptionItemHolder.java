package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one options list row.
 */
final class OptionItemHolder {
	TextView text;
	ImageView icon;

	OptionItemHolder(OptionListAdapter adapter) {
	}
}
