/*
 * Base for list adapters whose subclasses build each row in getItemView; getView wraps that call
 * and, once the last row is bound, asks the callback for more rows.
 */
package unnamed;

import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3298892.BaseActivity;

/**
 * A list's rows, built by getItemView; binding the last row asks the callback for more.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected final BaseActivity activity;
	private final AdapterCallback callback;

	public BaseListAdapter(BaseActivity activity, AdapterCallback callback, List list) {
		this.activity = activity;
		this.callback = callback;
	}

	protected abstract View getItemView(int position, View view, ViewGroup parent);

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = getItemView(position, view, parent);
		// This fires on every bind of the last row, so scrolling back to it asks again. A null
		// callback turns paging off.
		if (position == getCount() - 1 && callback != null) {
			callback.loadMore();
		}
		return row;
	}
}
