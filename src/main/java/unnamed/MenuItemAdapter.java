/*
 * Supplies menu bar rows, each built from an ActionItem, and reuses row views through a
 * MenuItemHolder tag. Action types 100, 101, 102 and 105 get built-in icons, labels and listeners
 * for home, settings, refresh and share. Other items get an icon from a chain of rules on
 * actionId, zid and title keywords taken from string resources. If no rule matches, the icon is
 * loaded from imageUrl, and a click goes through MenuItemClickListener.
 */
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

public final class MenuItemAdapter extends BaseAdapter {
	/**
	 * Package-visible so that the home and refresh listeners can toggle the bar or reach its
	 * refresh callback.
	 */
	final BaseMenuBar menuBar;
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Used for string lookups and by the row listeners to start activities.
	 */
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
		// The row ID is simply the position.
		return j;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		final ActionItem item = (ActionItem) items.get(i);
		// A null item returns the passed-in view unchanged.
		if (item != null) {
			MenuItemHolder holder = null;
			// A recycled view is reused only if its tag is a MenuItemHolder; otherwise a new row
			// is inflated and tagged.
			if (view != null && view.getTag() != null
					&& view.getTag() instanceof MenuItemHolder) {
				holder = (MenuItemHolder) view.getTag();
			} else {
				holder = new MenuItemHolder(this);
				view = inflater.inflate(R.layout.menu_bar_item, null);
				holder.icon = (ImageView) view.findViewById(R.id.mi_icon);
				holder.title = (TextView) view.findViewById(R.id.mi_title);
				view.setTag(holder);				
			}
			switch (item.actionType) {
			case 100:
				holder.icon.setBackgroundResource(R.drawable.menu_home);
				holder.title.setText(menuBar.getResources().getString(
						R.string.menu_home));
				view.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101:
				holder.icon.setBackgroundResource(R.drawable.menu_settings);
				holder.title.setText(menuBar.getResources().getString(
						R.string.menu_settings));
				view.setOnClickListener(new MenuSettingsClickListener(this));
				break;
			case 102:
				holder.icon.setBackgroundResource(R.drawable.menu_refresh);
				holder.title.setText(menuBar.getResources().getString(
						R.string.menu_refresh));
				view.setOnClickListener(new MenuRefreshClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundResource(R.drawable.menu_share);
				holder.title.setText(menuBar.getResources().getString(
						R.string.menu_share));
				view.setOnClickListener(new MenuShareClickListener(this));
				break;
			default:
				// Zero means that no rule has matched; the fallback below tests for it.
				int iconRes = 0;
				// Rules are tried in order and the first match wins, so an actionId of 500 with a
				// title containing both the order and cart keywords gets the order icon. A news or
				// notice keyword is checked before the plain actionId 500 rule, so such a title
				// gets the news icon. A null title throws only when a title test is reached. For
				// example, actionId 800 still gets its icon, but actionId 500 throws at the first
				// keyword test; the exception is swallowed and the imageUrl fallback is used.
				try {
					int zid = item.zid;
					int actionId = item.actionId;
					String title = item.title;
					if (actionId == 401) {
						iconRes = R.drawable.menu_action_401;
					} else if (zid == 5
							&& actionId == 1
							&& (title.indexOf(activity
									.getString(R.string.key_member)) != -1)) {
						iconRes = R.drawable.menu_member;
					} else if (actionId == 500
							&& (title.indexOf(activity
									.getString(R.string.key_order)) != -1)) {
						iconRes = R.drawable.menu_order;
					} else if (actionId == 500
							&& (title.indexOf(activity.getString(R.string.key_cart)) != -1)) {
						iconRes = R.drawable.menu_cart;
					} else if (actionId == 800) {
						iconRes = R.drawable.menu_action_800;
					} else if (actionId == 500
							&& (title.indexOf(activity
									.getString(R.string.key_coupon)) != -1)) {
						iconRes = R.drawable.menu_coupon;
					} else if (actionId == 500
							&& (title
									.indexOf(activity.getString(R.string.key_address)) != -1)) {
						iconRes = R.drawable.menu_address;
					} else if (actionId == 500
							&& (title
									.indexOf(activity.getString(R.string.key_favorite)) != -1)) {
						iconRes = R.drawable.menu_favorite;
					} else if ((title.indexOf(activity
							.getString(R.string.key_news)) != -1)
							|| (title.indexOf(activity
									.getString(R.string.key_notice)) != -1)) {
						iconRes = R.drawable.menu_news;
					} else if (title.indexOf(activity
							.getString(R.string.key_shop)) != -1) {
						iconRes = R.drawable.menu_shop;
					} else if (title.indexOf(activity
							.getString(R.string.key_map)) != -1) {
						iconRes = R.drawable.menu_map;
					} else if (title.indexOf(activity
							.getString(R.string.key_contact)) != -1) {
						iconRes = R.drawable.menu_contact;
					} else if (actionId == 500) {
						iconRes = R.drawable.menu_action_500;
					}
				} catch (Exception ex) {
				}

				// Without a rule icon, a non-empty imageUrl is loaded at 128 by 128. "32x32" in
				// the URL becomes "64x64" first, and that change is written back into the item.
				// With neither, a recycled row's icon is cleared.
				if (iconRes != 0) {
					holder.icon.setBackgroundResource(iconRes);
				} else if (!item.imageUrl.equals("")) {
					item.imageUrl = item.imageUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.imageUrl,
							holder.icon, null, 128,
							128,
							null, 0);
				} else {
					holder.icon.setBackgroundResource(0);
					holder.icon.setImageDrawable(null);
				}

				// An empty or null title shows no label, also on a recycled row.
				holder.title.setText(item.title);

				// A new listener is bound on every getView call, so a recycled row always acts on
				// its current item.
				view.setOnClickListener(new MenuItemClickListener(this, item));
				break;
			}
		}
		return view;
	}
}
