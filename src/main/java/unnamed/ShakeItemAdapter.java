/*
 * Shows the single item a shake returned as one text row. getCount is fixed at 1, and getItem
 * returns that item for any position. Each row gets a ShakeItemClickListener built on this
 * adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3298892.view.CShakeView;

/**
 * The item a shake brought: its title and text; a tap opens its action.
 */
public final class ShakeItemAdapter extends BaseAdapter {
	final CShakeView view;
	private final DataItem item;

	public ShakeItemAdapter(CShakeView view, DataItem item) {
		this.view = view;
		this.item = item;
	}

	public final int getCount() {
		return 1;
	}

	public final Object getItem(int position) {
		return item;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View row, ViewGroup parent) {
		// Casting a recycled row back to TextView holds because this adapter only ever makes
		// TextViews.
		TextView text = row == null ? new TextView(parent.getContext()) : (TextView) row;
		text.setText(item.title + "\n" + item.text);
		text.setPadding(24, 24, 24, 24);
		text.setOnClickListener(new ShakeItemClickListener(this));
		return text;
	}
}
