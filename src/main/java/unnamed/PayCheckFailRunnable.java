package unnamed;

import cn.zhui.client3298892.R;

/**
 * The server does not have the orders as paid: says so, and leaves the question open.
 */
final class PayCheckFailRunnable implements Runnable {
	private final PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		ApiClient.showAlert(task.owner.activity, task.owner.activity.getString(R.string.warning),
				task.owner.activity.getString(R.string.pay_not_confirmed), R.drawable.alert_error);
	}
}
