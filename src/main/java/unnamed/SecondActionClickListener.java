/*
 * Asks the user to confirm an order's second action before it runs. The message names the title of
 * the order's action at index 1. OK passes this listener itself to ItemDialogClickListener, and
 * Cancel goes to OrderDismissListener with the adapter's order view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Asks before an order's second action (confirming receipt, say) runs.
 */
final class SecondActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final MyOrder order;

	SecondActionClickListener(OrderListAdapter adapter, MyOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// The order must hold at least two actions, since get(1) is read while the dialog is
		// built.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.sys_title)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm, order.actions.get(1).title))
				.setPositiveButton(R.string.ok, new ItemDialogClickListener(this))
				.setNegativeButton(R.string.cancel, new OrderDismissListener(adapter.orderView)).show();
	}
}
