/*
 * Renders the cart's lines, each a raw JSON object from the server, into inflated row layouts.
 * getView inflates a row only once and caches its views in a ShopCartViewHolder kept as the row's
 * tag. It then rebinds the texts and images on every call. Lines are grouped by shop only through
 * their order: a shop header shows when a line's Shop value differs from the previous line's, so
 * lines of one shop must be adjacent to share a header.
 */
package unnamed;

import java.util.ArrayList;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCartView;

/**
 * The lines of the cart: each goods with its picture, price, former price struck through, count,
 * size and the day it was put in; its shop's name above it when it is the shop's first.
 */
public final class ShopCartAdapter extends BaseAdapter {
	private final WeShopCartView view;
	private final BaseActivity activity;
	/**
	 * Held by reference, so changes the owner makes to the list show after the adapter is told its
	 * data changed.
	 */
	private final ArrayList<JSONObject> lines;

	public ShopCartAdapter(WeShopCartView view, BaseActivity activity, ArrayList<JSONObject> lines) {
		this.view = view;
		this.activity = activity;
		this.lines = lines;
	}

	public final int getCount() {
		return lines.size();
	}

	public final Object getItem(int position) {
		return lines.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View row, ViewGroup parent) {
		ShopCartViewHolder holder;
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.weshop_cart_row, null);
			holder = new ShopCartViewHolder(view);
			holder.layoutTop = (LinearLayout) row.findViewById(R.id.cart_row_top);
			holder.layoutBottom = (LinearLayout) row.findViewById(R.id.cart_row_bottom);
			holder.badge = (ImageView) row.findViewById(R.id.cart_row_badge);
			holder.shopLabel = (TextView) row.findViewById(R.id.cart_row_shop);
			holder.icon = (ImageView) row.findViewById(R.id.cart_row_icon);
			holder.titleLabel = (TextView) row.findViewById(R.id.cart_row_title);
			holder.priceLabel = (TextView) row.findViewById(R.id.cart_row_price);
			holder.oldPriceLabel = (TextView) row.findViewById(R.id.cart_row_old_price);
			holder.countLabel = (TextView) row.findViewById(R.id.cart_row_count);
			holder.skuLabel = (TextView) row.findViewById(R.id.cart_row_sku);
			holder.dateLabel = (TextView) row.findViewById(R.id.cart_row_date);
			// The strike-through flag is set only when the row is first made; recycled rows keep
			// it, so it is not set again on each bind.
			holder.oldPriceLabel.setPaintFlags(holder.oldPriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			row.setTag(holder);
		} else {
			holder = (ShopCartViewHolder) row.getTag();
		}
		JSONObject line = lines.get(position);
		// With Shop values "a", "a", "b", the header shows at positions 0 and 2 and is gone at 1.
		// Position 0 always shows it, which also keeps get(position - 1) from reading index -1.
		boolean newShop = position == 0 || !lines.get(position - 1).optString("Shop").equals(line.optString("Shop"));
		// GONE is set explicitly because a recycled row may come from a line that showed its
		// header.
		holder.layoutTop.setVisibility(newShop ? View.VISIBLE : View.GONE);
		holder.shopLabel.setText(line.optString("ShopName"));
		holder.titleLabel.setText(line.optString("Title"));
		holder.priceLabel.setText("\u00a5" + line.optString("Price"));
		// An empty OldPrice leaves the label blank rather than showing a lone currency sign.
		holder.oldPriceLabel.setText(line.optString("OldPrice").equals("") ? "" : "\u00a5" + line.optString("OldPrice"));
		holder.countLabel.setText("x" + line.optInt("Count"));
		holder.skuLabel.setText(line.optString("Sku"));
		holder.dateLabel.setText(line.optString("Date"));
		// Both images go through the activity's loader with the same placeholder. The icon asks
		// for 96 by 96 and the shop badge for 32 by 32, the same sizes passed to getImageUrl.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, line.optString("ImageUrl"), 96, 96),
				holder.icon, activity.imagePlaceholder, 96, 96, null, 0);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, line.optString("ShopImage"), 32, 32),
				holder.badge, activity.imagePlaceholder, 32, 32, null, 0);
		return row;
	}
}
