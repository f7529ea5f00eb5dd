package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderDetailPage;

public final class WeShopOrderDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private OrderDetailData orderData;
	/**
	 * The field is package-private, so classes in this package that hold the adapter can reach the
	 * activity.
	 */
	BaseActivity activity;

	/**
	 * The page argument is not stored; only the activity, its inflater and the order data are
	 * kept.
	 */
	public WeShopOrderDetailAdapter(final WeShopOrderDetailPage page,
			BaseActivity activity, OrderDetailData orderData) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获得Android 系统服务
		this.orderData = orderData;
	}

	@Override
	public final int getCount() {
		// The count is the size of items, so summary entries count as rows just as products do.
		return this.orderData.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.orderData.items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// The row id is simply the position.
		return index;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The position indexes items directly. A null entry skips all binding, and the passed
		// convertView is returned unchanged.
		OrderItemData itemData = this.orderData.items
				.get(position);
		if (itemData != null) {
			// The row type is chosen by product: a non-null product gives a row from
			// weshop_order_item, and a null one gives a summary from weshop_order_summary.
			if (itemData.product != null) { // item
				OrderDetailItemHolder itemHolder;
				// A view is inflated when there is nothing to reuse or the recycled view has no
				// tag; otherwise its tag is cast to this row type's holder.
				if (convertView == null || convertView.getTag() == null) {
					itemHolder = new OrderDetailItemHolder(this);
					convertView = this.inflater.inflate(R.layout.weshop_order_item,
							null);
					itemHolder.icon = (ImageView) convertView
							.findViewById(R.id.weshop_order_item_icon);
					itemHolder.groupName = (TextView) convertView
							.findViewById(R.id.weshop_order_group_name);
					itemHolder.name = (TextView) convertView
							.findViewById(R.id.weshop_order_item_name);
					itemHolder.moreInfo = (TextView) convertView
							.findViewById(R.id.weshop_order_more_info);
					itemHolder.price = (TextView) convertView
							.findViewById(R.id.weshop_order_item_price);
					itemHolder.count = (TextView) convertView
							.findViewById(R.id.weshop_order_item_count);
					itemHolder.firstButton = (TextView) convertView
							.findViewById(R.id.weshop_order_button1);
					itemHolder.secondButton = (TextView) convertView
							.findViewById(R.id.weshop_order_button2);
				} else {
					itemHolder = (OrderDetailItemHolder) convertView.getTag();
				}

				// The image is loaded through the activity's imageLoader from a URL that
				// ApiClient.getSizedImageUrl builds from the item's imageUrl.
				activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, itemData.imageUrl, 0),
						itemHolder.icon, 0, 0, null, 0);
				// A null or empty group name hides the label. Visibility is set in both branches,
				// so a reused row does not keep the previous row's state.
				if (itemData.groupName == null || itemData.groupName.equals("")) {
					itemHolder.groupName.setVisibility(View.GONE);
				} else {
					itemHolder.groupName.setVisibility(View.VISIBLE);
					itemHolder.groupName.setText(itemData.groupName);
				}
				itemHolder.name.setText(itemData.name);
				itemHolder.moreInfo.setText(itemData.moreInfo);
				itemHolder.price.setText(itemData.price.format());
				// The count label is the weshop_bybuy text with the count appended directly; a
				// count of 2 gives that text followed by "2".
				itemHolder.count.setText(activity.getString(R.string.weshop_bybuy)
						+ itemData.count);
				// A button is shown only when the list has an entry at its index and that entry is
				// non-null; otherwise it is hidden, and a null list hides both buttons.
				if (itemData.actions != null) {
					if (itemData.actions.size() > 0 && itemData.actions.get(0) != null) {
						itemHolder.firstButton
								.setVisibility(TextView.VISIBLE);
						itemHolder.firstButton
								.setText(itemData.actions.get(0)
										.title);
						// Action types 244 and 245 get the red background with red text; any other
						// type gets the orange background with white text. Both branches set both
						// values, so a recycled button does not keep its old styling.
						if (itemData.actions.get(0).actionType == 244
								|| itemData.actions.get(0).actionType == 245) {
							itemHolder.firstButton
									.setBackgroundResource(R.drawable.weshop_small_button_red);
							itemHolder.firstButton.setTextColor(activity
									.getResources().getColor(
											R.color.weshop_color_red));
						} else {
							itemHolder.firstButton
									.setBackgroundResource(R.drawable.weshop_small_button_orange);
							itemHolder.firstButton.setTextColor(Color.WHITE);
						}
						// A new listener is attached on every bind and tied to this row's entry.
						itemHolder.firstButton.setOnClickListener(new ButtonClickListenerA(
								this, itemData));
					} else {
						itemHolder.firstButton
								.setVisibility(TextView.GONE);
					}
					// The second button follows the same rules at index 1, so a list with one
					// action shows only the first button.
					if (itemData.actions.size() > 1 && itemData.actions.get(1) != null) {
						itemHolder.secondButton
								.setVisibility(TextView.VISIBLE);
						itemHolder.secondButton
								.setText(itemData.actions.get(1)
										.title);
						if (itemData.actions.get(1).actionType == 244
								|| itemData.actions.get(1).actionType == 245) {
							itemHolder.secondButton
									.setBackgroundResource(R.drawable.weshop_small_button_red);
							itemHolder.secondButton.setTextColor(activity
									.getResources().getColor(
											R.color.weshop_color_red));
						} else {
							itemHolder.secondButton
									.setBackgroundResource(R.drawable.weshop_small_button_orange);
							itemHolder.secondButton.setTextColor(Color.WHITE);
						}
						itemHolder.secondButton.setOnClickListener(new ButtonClickListenerB(
								this, itemData));
					} else {
						itemHolder.secondButton
								.setVisibility(TextView.GONE);
					}
				} else {
					itemHolder.firstButton
							.setVisibility(TextView.GONE);
					itemHolder.secondButton
							.setVisibility(TextView.GONE);
				}
				// The whole product row opens through OrderProductClickListener; this method gives
				// summary rows no row listener.
				convertView.setOnClickListener(new OrderProductClickListener(this, itemData));
			} else { // summary
				OrderSummaryHolder summaryHolder;
				if (convertView == null || convertView.getTag() == null) {
					summaryHolder = new OrderSummaryHolder(this);
					convertView = this.inflater.inflate(
							R.layout.weshop_order_summary, null);
					summaryHolder.deliveryMethod = (TextView) convertView
							.findViewById(R.id.weshop_order_distribution_method);
					summaryHolder.payMethod = (TextView) convertView
							.findViewById(R.id.weshop_order_pay_method);
					summaryHolder.totalPrice = (TextView) convertView
							.findViewById(R.id.weshop_order_total_price);
					summaryHolder.receiver = (TextView) convertView
							.findViewById(R.id.weshop_order_receiver);
					summaryHolder.receiverAddress = (TextView) convertView
							.findViewById(R.id.weshop_order_receiver_address);
				} else {
					summaryHolder = (OrderSummaryHolder) convertView.getTag();
				}
				// Summary rows read orderInfo and receiver from the order data, not from the entry
				// at this position, so each summary entry shows the same values.
				summaryHolder.deliveryMethod.setText(this.orderData.orderInfo.deliveryMethod);
				summaryHolder.payMethod.setText(this.orderData.orderInfo.payMethod);
				summaryHolder.totalPrice.setText(this.orderData.orderInfo.totalPrice);
				summaryHolder.receiver.setText(this.orderData.receiver.receiverName);
				summaryHolder.receiverAddress.setText(this.orderData.receiver.address);
			}
		}

		// Returns the inflated or reused view, bound for this position.
		return convertView;
	}
}
