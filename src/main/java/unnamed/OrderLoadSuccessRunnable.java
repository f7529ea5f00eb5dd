/*
 * Shows the status message of the order view's last order result. OrderLoadRunnable posts it to
 * the view's handler when that result's status is not successful.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopMyOrderView;

final class OrderLoadSuccessRunnable implements Runnable {

    // 订单加载任务
    private OrderLoadRunnable loadRunnable;

    OrderLoadSuccessRunnable(OrderLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    public void run() {
        WeShopMyOrderView.showMessage(this.loadRunnable.orderView, WeShopMyOrderView.getActivity(this.loadRunnable.orderView), WeShopMyOrderView.getOrderResult(this.loadRunnable.orderView).status.message);
    }
}
