package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a goods row in an order's detail. The adapter argument is not kept.
 */
final class OrderDetailItemHolder {
	ImageView icon;
	TextView groupName;
	TextView name;
	TextView moreInfo;
	TextView price;
	TextView count;
	TextView firstButton;
	TextView secondButton;

	OrderDetailItemHolder(WeShopOrderDetailAdapter adapter) {
	}
}
