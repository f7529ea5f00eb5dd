/*
 * Forwards an order to the order view held since construction, which displays it.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopMyOrderView;

public class WeShopOrderHelper {
	public final WeShopMyOrderView orderView;

	public WeShopOrderHelper(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	public void showOrder(OrderInfo orderInfo) {
		orderView.displayOrder(orderInfo);
	}
}
