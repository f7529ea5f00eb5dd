/*
 * Launches an order's first action with the adapter's activity when tapped; the order must have at
 * least one action.
 */
package unnamed;

import android.view.View;

/**
 * Runs an order's first action.
 */
final class FirstActionClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final MyOrder order;

	FirstActionClickListener(OrderListAdapter adapter, MyOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(adapter.activity, order.actions.get(0), null);
	}
}
