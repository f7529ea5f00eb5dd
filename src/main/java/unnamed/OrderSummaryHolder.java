package unnamed;

import android.widget.TextView;

/**
 * The views of an order's summary row. The adapter argument is not kept.
 */
final class OrderSummaryHolder {
	TextView deliveryMethod;
	TextView payMethod;
	TextView totalPrice;
	TextView receiver;
	TextView receiverAddress;

	OrderSummaryHolder(WeShopOrderDetailAdapter adapter) {
	}
}
