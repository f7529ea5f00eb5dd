package unnamed;

import android.view.View;

/**
 * Runs action 0 of goods in an order's detail (a refund or a dispute, say).
 */
final class ButtonClickListenerA implements View.OnClickListener {
	private final WeShopOrderDetailAdapter adapter;
	private final OrderItemData itemData;

	ButtonClickListenerA(WeShopOrderDetailAdapter adapter, OrderItemData itemData) {
		this.adapter = adapter;
		this.itemData = itemData;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(adapter.activity, itemData.actions.get(0), null);
	}
}
