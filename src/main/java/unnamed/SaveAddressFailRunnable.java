package unnamed;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

final class SaveAddressFailRunnable implements Runnable {
	private SaveAddressTask task;
	private AddressSaveResult result;

	SaveAddressFailRunnable(SaveAddressTask task, AddressSaveResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// Shows the add request's server message after a failed save.
		WeShopReceiverAddressAddView.showMessage(task.listener.view,
				WeShopReceiverAddressAddView.getActivity(task.listener.view),
				result.status.message);
	}
}
