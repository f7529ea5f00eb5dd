package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one image viewer menu row.
 */
final class ImageViewHolder {
	ImageView icon;
	TextView title;

	ImageViewHolder(ImageAdapter adapter) {
	}
}
