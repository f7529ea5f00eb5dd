package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one filter row of the image grid.
 */
final class TextItemHolder {
	TextView title;
	ImageView icon;

	TextItemHolder(TextItemAdapter adapter) {
	}
}
