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

/**
 * Adapter for the option menu. The row icon follows position and the click action follows item
 * type.
 */
public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	ArrayList items;
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity mycounponActivity,
			Context paramContext, ArrayList paramArrayList) {
		activity = mycounponActivity;
		this.items = new ArrayList();
		this.items = paramArrayList;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = ((LayoutInflater) paramContext
				.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	/**
	 * The item id is the option type, not the position.
	 */
	public final long getItemId(int paramInt) {
		return ((OptionItem) this.items.get(paramInt)).type;
	}

	public final View getView(final int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		OptionItem localOptionItem = (OptionItem) this.items.get(paramInt);
		if (localOptionItem != null) {
			OptionItemHolder localHolder;
			// All rows share one layout here, so any row with a tag is reused.
			if ((paramView == null) || (paramView.getTag() == null)) {
				localHolder = new OptionItemHolder(this);
				paramView = inflater.inflate(R.layout.layout_option_item, null);
				localHolder.text = ((TextView) paramView
						.findViewById(R.id.option_item_txt));
				localHolder.icon = ((ImageView) paramView
						.findViewById(R.id.option_item_img));
				paramView.setTag(localHolder);
			} else {
				localHolder = (OptionItemHolder) paramView.getTag();
			}
			localHolder.text.setText(localOptionItem.label);
			// With the flag set, icons after the first one are numbered one higher
			if (activity.shiftMenuIcons)
				switch (paramInt) {
				// For example, with the flag set, position 0 uses icon_menu0, position 1 uses
				// icon_menu2, and position 5 uses icon_menu6. Positions above 5 get no icon set
				// here.
				case 0:
					localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + paramInt));
					break;
				case 1:
					localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (paramInt + 1)));
					break;
				case 2:
					localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (paramInt + 1)));
					break;
				case 3:
					localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (paramInt + 1)));
					break;
				case 4:
					localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (paramInt + 1)));
					break;
				case 5:
					localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
							"icon_menu" + (paramInt + 1)));
					break;
				default:
					break;
				}
			else
				localHolder.icon.setImageResource(ConnectionUtil.getDrawableId(activity,
						"icon_menu" + paramInt));
			// Types outside 1 to 7 get no click listener set here.
			switch (localOptionItem.type) {
			case 1:
				paramView.setOnClickListener(new FirstOptionClickListener(this));
				break;
			case 2:
				paramView.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3:
				paramView.setOnClickListener(new UpdateChecker(this));
				break;
			case 4:
				paramView.setOnClickListener(new FourthOptionClickListener(this));
				break;
			case 5:
				paramView.setOnClickListener(new ManageAccountHolder(this));
				break;
			case 6:
				paramView.setOnClickListener(new SixthOptionClickListener(this));
				break;
			case 7:
				paramView.setOnClickListener(new LogoutDialogHolder(this));
				break;
			default:
				break;
			}
			// The touch listener is replaced on every bind so that it carries the current
			// position.
			paramView.setOnTouchListener(new OptionTouchListener(this, paramInt));
			activity.listView
					.setBackgroundResource(R.drawable.listview_date_shape);
		}
		return paramView;
	}
}
