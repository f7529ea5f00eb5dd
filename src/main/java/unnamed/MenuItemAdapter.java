package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * Menu rows built from ActionItems. Types 100, 101, 102 and 105 get a fixed icon, label and click
 * listener. Other types get an icon chosen by rules or loaded from imageUrl.
 */
public final class MenuItemAdapter extends BaseAdapter {
	final BaseMenuBar menuBar;
	private ArrayList items;
	private LayoutInflater inflater;
	Activity activity;
	String title;

	public MenuItemAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items,
			String title) {
		super();
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.title = title;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int j) {
		// The row position doubles as the item id.
		return j;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		final ActionItem mi = (ActionItem) items.get(i);
		if (mi != null) {
			MenuItemHolder holder = null;
			// A recycled row is reused only when its tag is a MenuItemHolder. Otherwise a new row
			// is inflated and its holder is stored in the tag.
			if (view != null && view.getTag() != null
					&& view.getTag() instanceof MenuItemHolder) {
				holder = (MenuItemHolder) view.getTag();
			} else {
				holder = new MenuItemHolder(this);
				view = inflater.inflate(2130903111, null);
				holder.icon = (ImageView) view.findViewById(R.id.mi_icon);
				holder.title = (TextView) view.findViewById(R.id.mi_title);
				view.setTag(holder);				
			}
			switch (mi.actionType) {
			case 100:
				holder.icon.setBackgroundResource(2130837617);
				holder.title.setText(menuBar.getResources().getString(
						2131165266));
				view.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101:
				holder.icon.setBackgroundResource(2130837619);
				holder.title.setText(menuBar.getResources().getString(
						2131165242));
				view.setOnClickListener(new MenuSettingsClickListener(this));
				break;
			case 102:
				holder.icon.setBackgroundResource(2130837622);
				holder.title.setText(menuBar.getResources().getString(
						2131165241));
				view.setOnClickListener(new MenuRefreshClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundResource(2130837625);
				holder.title.setText(menuBar.getResources().getString(
						2131165342));
				view.setOnClickListener(new MenuShareClickListener(this));
				break;
			default:
				int iconRes = 0;
				// The first matching rule wins, so order matters. Action 800 is checked before the
				// title rules, and action 500 with no matching title falls back last. Any
				// exception, such as a null title, leaves iconRes at 0.
				try {
					int zid = mi.zid;
					int actionId = mi.actionId;
					String title = mi.title;
					if (actionId == 401) {
						iconRes = 2130837612;
					} else if (zid == 5
							&& actionId == 1
							&& (title.indexOf(activity
									.getString(2131165239)) != -1)) {
						iconRes = 2130837601;
					} else if (actionId == 500
							&& (title.indexOf(activity
									.getString(2131165324)) != -1)) {
						iconRes = 2130837630;
					} else if (actionId == 500
							&& (title.indexOf(activity.getString(2131165240)) != -1)) {
						iconRes = 2130837615;
					} else if (actionId == 800) {
						iconRes = 2130837613;
					} else if (actionId == 500
							&& (title.indexOf(activity
									.getString(2131165325)) != -1)) {
						iconRes = 2130837624;
					} else if (actionId == 500
							&& (title
									.indexOf(activity.getString(2131165227)) != -1)) {
						iconRes = 2130837623;
					} else if (actionId == 500
							&& (title
									.indexOf(activity.getString(2131165230)) != -1)) {
						iconRes = 2130837616;
					} else if ((title.indexOf(activity
							.getString(2131165231)) != -1)
							|| (title.indexOf(activity
									.getString(2131165232)) != -1)) {
						iconRes = 2130837610;
					} else if (title.indexOf(activity
							.getString(2131165233)) != -1) {
						iconRes = 2130837620;
					} else if (title.indexOf(activity
							.getString(2131165234)) != -1) {
						iconRes = 2130837632;
					} else if (title.indexOf(activity
							.getString(2131165235)) != -1) {
						iconRes = 2130837631;
					} else if (actionId == 500) {
						iconRes = 2130837634;
					}
				} catch (Exception ex) {
				}

				// Without a rule icon, a non-empty imageUrl is loaded at 128 by 128. "32x32" in
				// the URL becomes "64x64" first, and that change is written back into the item.
				// With neither, a recycled row's icon is cleared.
				if (iconRes != 0) {
					holder.icon.setBackgroundResource(iconRes);
				} else if (!mi.imageUrl.equals("")) {
					mi.imageUrl = mi.imageUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(menuBar).loadImage(activity, mi.imageUrl,
							holder.icon, null, 128,
							128,
							null, 0);
				} else {
					holder.icon.setBackgroundResource(0);
					holder.icon.setImageDrawable(null);
				}

				// An empty or null title shows no label, also on a recycled row.
				holder.title.setText(mi.title);

				view.setOnClickListener(new MenuItemClickListener(this, mi));
				break;
			}
		}
		// A null item leaves the row untouched and returns the passed view as is.
		return view;
	}
}
