package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderDetailPage;

/**
 * Lists an order's entries. Entries with a product render as item rows; all others render as the
 * order summary.
 */
public final class WeShopOrderDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private OrderDetailData orderData;
	BaseActivity activity;

	public WeShopOrderDetailAdapter(final WeShopOrderDetailPage m_page,
			BaseActivity activity, OrderDetailData orderData) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获得Android 系统服务
		this.orderData = orderData;
	}

	@Override
	public final int getCount() {
		// The count includes summary entries, so summary rows must exist in items as entries with
		// no product.
		return this.orderData.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.orderData.items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// The position is the id, so ids change when entries shift.
		return index;
	}

	@Override
	public final View getView(int position, View view1, ViewGroup viewGroup) {
		OrderItemData itemData = (OrderItemData) this.orderData.items
				.get(position);
		if (itemData != null) {
			// The row layout is chosen per entry. A product means an item row; otherwise it is a
			// summary row.
			if (itemData.product != null) { // item
				OrderDetailItemHolder holdera;
				// A holder is reused only from a recycled view's tag. A view without a tag is
				// inflated fresh.
				if (view1 == null || view1.getTag() == null) {
					holdera = new OrderDetailItemHolder(this);
					view1 = this.inflater.inflate(R.layout.weshop_order_item,
							null);
					holdera.icon = (ImageView) view1
							.findViewById(R.id.weshop_order_item_icon);
					holdera.groupName = (TextView) view1
							.findViewById(R.id.weshop_order_group_name);
					holdera.name = (TextView) view1
							.findViewById(R.id.weshop_order_item_name);
					holdera.moreInfo = (TextView) view1
							.findViewById(R.id.weshop_order_more_info);
					holdera.price = (TextView) view1
							.findViewById(R.id.weshop_order_item_price);
					holdera.count = (TextView) view1
							.findViewById(R.id.weshop_order_item_count);
					holdera.firstButton = (TextView) view1
							.findViewById(R.id.weshop_order_button1);
					holdera.secondButton = (TextView) view1
							.findViewById(R.id.weshop_order_button2);
				} else {
					holdera = (OrderDetailItemHolder) view1.getTag();
				}

				activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, itemData.imageUrl, 0),
						holdera.icon, 0, 0, null, 0);
				// A null or empty group name hides the header, so a reused row keeps no earlier
				// name.
				if (itemData.groupName == null || itemData.groupName.equals("")) {
					holdera.groupName.setVisibility(View.GONE);
				} else {
					holdera.groupName.setVisibility(View.VISIBLE);
					holdera.groupName.setText(itemData.groupName);
				}
				holdera.name.setText(itemData.name);
				holdera.moreInfo.setText(itemData.moreInfo);
				holdera.price.setText(itemData.price.format());
				// The count text is the localized prefix with the raw count appended, e.g. count 3
				// appends "3".
				holdera.count.setText(activity.getString(R.string.weshop_bybuy)
						+ itemData.count);
				if (itemData.actions != null) {
					// Only the first two actions get buttons; later ones are ignored. A missing or
					// null slot hides its button.
					if (itemData.actions.size() > 0 && itemData.actions.get(0) != null) {
						holdera.firstButton
								.setVisibility(TextView.VISIBLE);
						holdera.firstButton
								.setText(((ActionItem) (itemData.actions.get(0)))
										.title);
						// Types 244 and 245 get the red button and red text; any other type gets
						// orange with white. Both branches set background and color, so reused
						// buttons don't keep old styling.
						if (((ActionItem) (itemData.actions.get(0))).actionType == 244
								|| ((ActionItem) (itemData.actions.get(0))).actionType == 245) {
							holdera.firstButton
									.setBackgroundResource(R.drawable.weshop_small_button_red);
							holdera.firstButton.setTextColor(activity
									.getResources().getColor(
											R.color.weshop_color_red));
						} else {
							holdera.firstButton
									.setBackgroundResource(R.drawable.weshop_small_button_orange);
							holdera.firstButton.setTextColor(0xffffffff);
						}
						// Listeners are recreated on every bind so a click acts on this row's
						// item.
						holdera.firstButton.setOnClickListener(new ButtonClickListenerA(
								this, itemData));
					} else {
						holdera.firstButton
								.setVisibility(TextView.GONE);
					}
					if (itemData.actions.size() > 1 && itemData.actions.get(1) != null) {
						holdera.secondButton
								.setVisibility(TextView.VISIBLE);
						holdera.secondButton
								.setText(((ActionItem) (itemData.actions.get(1)))
										.title);
						if (((ActionItem) (itemData.actions.get(1))).actionType == 244
								|| ((ActionItem) (itemData.actions.get(1))).actionType == 245) {
							holdera.secondButton
									.setBackgroundResource(R.drawable.weshop_small_button_red);
							holdera.secondButton.setTextColor(activity
									.getResources().getColor(
											R.color.weshop_color_red));
						} else {
							holdera.secondButton
									.setBackgroundResource(R.drawable.weshop_small_button_orange);
							holdera.secondButton.setTextColor(0xffffffff);
						}
						holdera.secondButton.setOnClickListener(new ButtonClickListenerB(
								this, itemData));
					} else {
						holdera.secondButton
								.setVisibility(TextView.GONE);
					}
				} else {
					// With no action list, both buttons are hidden.
					holdera.firstButton
							.setVisibility(TextView.GONE);
					holdera.secondButton
							.setVisibility(TextView.GONE);
				}
				view1.setOnClickListener(new OrderProductClickListener(this, itemData));
			} else { // summary
				OrderSummaryHolder holder1;
				if (view1 == null || view1.getTag() == null) {
					holder1 = new OrderSummaryHolder(this);
					view1 = this.inflater.inflate(
							R.layout.weshop_order_summary, null);
					holder1.deliveryMethod = (TextView) view1
							.findViewById(R.id.weshop_order_distribution_method);
					holder1.payMethod = (TextView) view1
							.findViewById(R.id.weshop_order_pay_method);
					holder1.totalPrice = (TextView) view1
							.findViewById(R.id.weshop_order_total_price);
					holder1.receiver = (TextView) view1
							.findViewById(R.id.weshop_order_receiver);
					holder1.receiverAddress = (TextView) view1
							.findViewById(R.id.weshop_order_receiver_address);
				} else {
					holder1 = (OrderSummaryHolder) view1.getTag();
				}
				// Summary rows read order-wide info and receiver, not their own entry, so each
				// summary row shows the same data.
				holder1.deliveryMethod.setText(this.orderData.orderInfo.deliveryMethod);
				holder1.payMethod.setText(this.orderData.orderInfo.payMethod);
				holder1.totalPrice.setText(this.orderData.orderInfo.totalPrice);
				holder1.receiver.setText(this.orderData.receiver.receiverName);
				holder1.receiverAddress.setText(this.orderData.receiver.address);
			}
		}

		return view1;
	}
}
