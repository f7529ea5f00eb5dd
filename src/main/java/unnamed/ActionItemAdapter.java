/*
 * Fills the rows of a full list from a raw list whose elements must all be DataItems. A recycled
 * row is reused, otherwise the row layout is inflated. Title and text are set, and when imageUrl
 * is non-empty a 96 by 96 picture is requested through ApiClient.getImageUrl. A tap opens the
 * row's first action. context must be a BaseActivity, since its imageLoader is used.
 */
package unnamed;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListFullView;

/**
 * The data rows of a full list: picture, title and text; a tap opens the row's action.
 */
public final class ActionItemAdapter extends BaseAdapter {
	/**
	 * Raw type: any element that is not a DataItem throws ClassCastException in getView.
	 */
	ArrayList items;
	private final Context context;
	private final int layout;

	public ActionItemAdapter(CListFullView view, Context context, int layout, ArrayList items) {
		this.context = context;
		this.layout = layout;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layout, null);
		}
		final DataItem item = (DataItem) items.get(position);
		((TextView) view.findViewById(R.id.row_title)).setText(item.title);
		((TextView) view.findViewById(R.id.row_text)).setText(item.text);
		// imageUrl must be non-null; an empty string requests no picture.
		if (!item.imageUrl.equals("")) {
			((BaseActivity) context).imageLoader.loadImage(context, ApiClient.getImageUrl(context, item.imageUrl, 96, 96),
					(ImageView) view.findViewById(R.id.row_image), null, 96, 96, null, 0);
		}
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A row with no actions ignores the tap.
				if (!item.actions.isEmpty()) {
					ActionLauncher.launch(context, item.actions.get(0), null);
				}
			}
		});
		return view;
	}
}
