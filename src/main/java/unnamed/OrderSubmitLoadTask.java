package unnamed;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

/**
 * Loads the order form again with the count, coupon and delivery way chosen.
 */
public final class OrderSubmitLoadTask implements Runnable {
	final WeShopOrderSubmitView view;

	public OrderSubmitLoadTask(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		new Thread(new OrderSubmitOuter(this)).start();
	}
}
