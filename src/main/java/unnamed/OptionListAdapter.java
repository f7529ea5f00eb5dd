/*
 * Builds the rows of the option menu from a list of OptionItem entries. Each row shows the item's
 * label and an icon drawable looked up by name through ConnectionUtil.getDrawableId, numbered from
 * the row position. The item's type, from 1 to 7, decides which click listener the row gets. Each
 * listener receives this adapter and reaches the activity through its activity field. A null item
 * returns convertView as passed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	ArrayList items;
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity,
			Context context, ArrayList items) {
		this.activity = activity;
		this.items = new ArrayList();
		this.items = items;
		// The literal "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The id is the item's type, not its position, so two entries of the same type share an
		// id.
		return ((OptionItem) this.items.get(position)).type;
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		OptionItem item = (OptionItem) this.items.get(position);
		if (item != null) {
			OptionItemHolder holder;
			// Only a null view or null tag leads to inflation; any other tag is cast to
			// OptionItemHolder without a check.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new OptionItemHolder(this);
				convertView = inflater.inflate(R.layout.layout_option_item, null);
				holder.text = ((TextView) convertView
						.findViewById(R.id.option_item_txt));
				holder.icon = ((ImageView) convertView
						.findViewById(R.id.option_item_img));
				convertView.setTag(holder);
			} else {
				holder = (OptionItemHolder) convertView.getTag();
			}
			holder.text.setText(item.label);
			// With the flag set, icons after the first one are numbered one higher
			if (activity.shiftMenuIcons)
				switch (position) {
				case 0:
					holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + position));
					break;
				case 1:
					holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (position + 1)));
					break;
				case 2:
					holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (position + 1)));
					break;
				case 3:
					holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (position + 1)));
					break;
				case 4:
					holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (position + 1)));
					break;
				case 5:
					holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (position + 1)));
					break;
				default:
					break;
				}
			else
				holder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
						"icon_menu" + position));
			// Types outside 1 to 7 set no click listener, so a recycled row keeps the listener
			// from its previous item.
			switch (item.type) {
			case 1:
				convertView.setOnClickListener(new FirstOptionClickListener(this));
				break;
			case 2:
				convertView.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3:
				convertView.setOnClickListener(new UpdateChecker(this));
				break;
			case 4:
				convertView.setOnClickListener(new FourthOptionClickListener(this));
				break;
			case 5:
				convertView.setOnClickListener(new ManageAccountHolder(this));
				break;
			case 6:
				convertView.setOnClickListener(new SixthOptionClickListener(this));
				break;
			case 7:
				convertView.setOnClickListener(new LogoutDialogHolder(this));
				break;
			default:
				break;
			}
			// A new touch listener carrying this position is attached on every bind.
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			activity.listView
					.setBackgroundResource(R.drawable.listview_date_shape);
		}
		return convertView;
	}
}
