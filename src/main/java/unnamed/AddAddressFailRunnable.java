package unnamed;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

final class AddAddressFailRunnable implements Runnable {
	final AddAddressTask task;

	AddAddressFailRunnable(AddAddressTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// AddAddressTask has already posted this runnable to the same handler, so the message is
		// queued again and shows on a later pass of that handler's queue.
		WeShopReceiverAddressAddView.getHandler(task.listener.view).post(
				new AddAddressErrorRunnable(this));
	}
}
