package unnamed;

import cn.zhui.client3298892.view.WeShopReceiverAddressDetailView;

/**
 * Shows why the address could not be made the default.
 */
final class AddressRefreshFailRunnable implements Runnable {
	private AddressRefreshTask task;
	private ApiResult result;

	AddressRefreshFailRunnable(AddressRefreshTask task, ApiResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		ActionLauncher.showMessage(WeShopReceiverAddressDetailView.getActivity(task.listener.view), result.message, null);
	}
}
