/*
 * Runs on the worker thread that OrderSubmitLoadTask starts. It fetches the order form state
 * through ApiClient, using the view's activity and parameters, and then posts an
 * OrderSubmitUpdater to the view's handler. On any exception it logs the error and posts a
 * network-error message instead.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderSubmitView;

/**
 * Fetches the order form's state, and hands it to the UI thread.
 */
final class OrderSubmitOuter implements Runnable {
	final OrderSubmitLoadTask task;

	OrderSubmitOuter(OrderSubmitLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			OrderSubmitState state = ApiClient.getOrderSubmitState(WeShopOrderSubmitView.getActivity(task.view),
					WeShopOrderSubmitView.getParams(task.view));
			// Posting moves the update off this worker onto the handler's thread.
			WeShopOrderSubmitView.getHandler(task.view).post(new OrderSubmitUpdater(this, state));
		} catch (final Exception e) {
			ApiClient.logError("OrderSubmitOuter", "order form", e);
			// The error message is also shown on the handler's thread, not on the worker.
			WeShopOrderSubmitView.getHandler(task.view).post(new Runnable() {
				public void run() {
					WeShopOrderSubmitView.showMessage(task.view, WeShopOrderSubmitView.getActivity(task.view),
							task.view.getResources().getString(R.string.networkError));
				}
			});
		}
	}
}
