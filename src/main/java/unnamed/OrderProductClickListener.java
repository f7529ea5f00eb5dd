/*
 * Launches the clicked row's product ActionItem on the detail adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens goods of an order's detail.
 */
final class OrderProductClickListener implements View.OnClickListener {
	private final WeShopOrderDetailAdapter adapter;
	private final OrderItemData itemData;

	OrderProductClickListener(WeShopOrderDetailAdapter adapter, OrderItemData itemData) {
		this.adapter = adapter;
		this.itemData = itemData;
	}

	@Override
	public final void onClick(View v) {
		// product is null for rows parsed without a Product key.
		ActionLauncher.launch(adapter.activity, itemData.product, null);
	}
}
