/*
 * Builds an ActionItem of type 233 from the order's title and detail URL and launches it on the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens an order's detail.
 */
final class OrderItemClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final MyOrder order;

	OrderItemClickListener(OrderListAdapter adapter, MyOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// A new item is made on each click, with only type, title and url filled in.
		ActionItem detail = new ActionItem();
		detail.actionType = 233;
		detail.title = order.title;
		detail.url = order.detailUrl;
		ActionLauncher.launch(adapter.activity, detail, null);
	}
}
