package unnamed;

import java.util.List;
import java.util.Map;

import android.content.Context;
import android.widget.SimpleAdapter;

/**
 * Rows of text from maps: each key in from fills the view in to.
 */
public final class SimpleListAdapter extends SimpleAdapter {
	public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
