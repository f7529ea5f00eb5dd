/*
 * Shows the status message from a failed city-list request on the add-address view. AddAddressTask
 * posts it to the view's handler, so the message is shown on that handler's thread and not on the
 * worker thread.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

final class AddAddressCityRunnable implements Runnable {
	private AddAddressTask task;
	private CityListResult data;

	AddAddressCityRunnable(AddAddressTask task, CityListResult data) {
		this.task = task;
		this.data = data;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(task.listener.view,
				WeShopReceiverAddressAddView.getActivity(task.listener.view), data.status.message);
	}
}
