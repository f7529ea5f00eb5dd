package unnamed;

import android.widget.TextView;

/**
 * The name view of one city row. The adapter argument is not kept.
 */
final class CityViewHolder {
	TextView nameView;

	CityViewHolder(CityListAdapter adapter) {
	}
}
