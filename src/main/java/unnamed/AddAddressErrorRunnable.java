package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

final class AddAddressErrorRunnable implements Runnable {
	private AddAddressFailRunnable parent;

	AddAddressErrorRunnable(AddAddressFailRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Unlike AddAddressCityRunnable, which shows the server's message, this uses a fixed
		// string resource.
		WeShopReceiverAddressAddView.showMessage(parent.task.listener.view,
				WeShopReceiverAddressAddView
						.getActivity(parent.task.listener.view),
				parent.task.listener.view
						.getResources().getString(
								R.string.weshop_receiver_address_getcitylist_fail));
	}
}
