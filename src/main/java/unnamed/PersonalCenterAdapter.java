/*
 * Feeds a list that has a header row built from the home info, followed by goods rows that each
 * hold two GoodsInfo. getView inflates a fresh view on every call. It fills a
 * PersonalCenterHolderB for the header or a PersonalCenterHolderA for a pair of goods, and loads
 * images at fixed sizes through the activity's image loader. Tapping a goods cell hands that
 * GoodsInfo, with this adapter, to a click listener.
 */
package unnamed;

import java.util.ArrayList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopPersonalCenterView;

/**
 * The personal centre: its owner's header, then the owner's goods two to a row; a tap opens goods.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	final BaseActivity activity;
	final WeShopPersonalCenterView centerView;
	private final HomePageInfo home;
	private final ArrayList<GoodsInfo> goods;

	public PersonalCenterAdapter(WeShopPersonalCenterView centerView, BaseActivity activity, HomePageInfo home,
			ArrayList<GoodsInfo> goods) {
		this.centerView = centerView;
		this.activity = activity;
		this.home = home;
		this.goods = goods;
	}

	public final int getCount() {
		// One header plus the goods paired and rounded up: 5 goods give 1 + 3 = 4 rows, and 0
		// goods give only the header.
		return 1 + (goods.size() + 1) / 2;
	}

	public final Object getItem(int position) {
		// A goods row returns only its left item; row 2 maps to goods index 2.
		return position == 0 ? home : goods.get((position - 1) * 2);
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// Type 0 is the header and type 1 is every pair row, matching the two view types.
		return position == 0 ? 0 : 1;
	}

	public final View getView(int position, View row, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The recycled row argument is replaced, so a new layout is inflated on every call.
		if (position == 0) {
			row = inflater.inflate(R.layout.personal_center_header, null);
			PersonalCenterHolderB header = new PersonalCenterHolderB(centerView);
			header.avatar = (RoundImageView) row.findViewById(R.id.center_avatar);
			header.nameLabel = (TextView) row.findViewById(R.id.center_name);
			header.firstLabel = (TextView) row.findViewById(R.id.center_count1);
			header.secondLabel = (TextView) row.findViewById(R.id.center_count2);
			header.thirdLabel = (TextView) row.findViewById(R.id.center_count3);
			header.menuLayout = (LinearLayout) row.findViewById(R.id.center_menu);
			header.separator = row.findViewById(R.id.center_separator);
			header.iconImage = (ImageView) row.findViewById(R.id.center_icon);
			header.backgroundImage = (LayoutImageView) row.findViewById(R.id.center_backgrounds);
			header.nameLabel.setText(home.name);
			header.firstLabel.setText(home.counts[0]);
			header.secondLabel.setText(home.counts[1]);
			header.thirdLabel.setText(home.counts[2]);
			// The separator under the header shows only when goods follow it.
			header.separator.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
			header.backgroundImage.setImageResource(activity, home.backgrounds);
			// The avatar is requested at 96 and the icon at 32, with the URL sized to match the
			// target view.
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, home.avatarUrl, 96), header.avatar, 96, 96, null, 0);
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, home.iconUrl, 32), header.iconImage, 32, 32, null, 0);
			return row;
		}
		row = inflater.inflate(R.layout.personal_center_row, null);
		PersonalCenterHolderA holder = new PersonalCenterHolderA(centerView);
		holder.firstLayout = (LinearLayout) row.findViewById(R.id.center_first);
		holder.secondLayout = (LinearLayout) row.findViewById(R.id.center_second);
		holder.firstImage = (ImageView) row.findViewById(R.id.center_first_image);
		holder.secondImage = (ImageView) row.findViewById(R.id.center_second_image);
		holder.firstTitle = (TextView) row.findViewById(R.id.center_first_title);
		holder.firstPrice = (TextView) row.findViewById(R.id.center_first_price);
		holder.secondTitle = (TextView) row.findViewById(R.id.center_second_title);
		holder.secondPrice = (TextView) row.findViewById(R.id.center_second_price);
		// Row p starts at goods index 2(p-1), so row 3 shows indices 4 and 5.
		GoodsInfo first = goods.get((position - 1) * 2);
		show(first, holder.firstImage, holder.firstTitle, holder.firstPrice);
		holder.firstLayout.setOnClickListener(new PersonalCenterClickListenerA(this, first));
		// The right cell is filled only when the next index is in range; with 5 goods, row 3 holds
		// index 4 alone.
		boolean paired = (position - 1) * 2 + 1 < goods.size();
		// INVISIBLE keeps the empty right cell's space in the layout, whereas GONE would remove
		// it.
		holder.secondLayout.setVisibility(paired ? View.VISIBLE : View.INVISIBLE);
		if (paired) {
			GoodsInfo second = goods.get((position - 1) * 2 + 1);
			show(second, holder.secondImage, holder.secondTitle, holder.secondPrice);
			holder.secondLayout.setOnClickListener(new PersonalCenterClickListenerB(this, second));
		}
		return row;
	}

	/**
	 * Fills one goods cell: the title parsed as HTML, the formatted price, and the first image at
	 * 160.
	 */
	private void show(GoodsInfo item, ImageView image, TextView title, TextView price) {
		title.setText(android.text.Html.fromHtml(item.title));
		// A null price shows empty text.
		price.setText(item.price != null ? item.price.format() : "");
		// With no images, nothing is loaded into the cell's image view.
		if (!item.images.isEmpty()) {
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, item.images.get(0), 160), image, 160, 160, null, 0);
		}
	}
}
