package unnamed;

import cn.zhui.client3298892.view.WeShopMyOrderView;

/**
 * Shows the server's status message when the order request reports failure.
 */
final class OrderLoadSuccessRunnable implements Runnable {

    // 订单加载任务
    private OrderLoadRunnable listener;

    OrderLoadSuccessRunnable(OrderLoadRunnable loadRunnable) {
        this.listener = loadRunnable;
    }

    public void run() {
        WeShopMyOrderView.showMessage(this.listener.orderView, WeShopMyOrderView.getActivity(this.listener.orderView), WeShopMyOrderView.getOrderResult(this.listener.orderView).status.message);
    }
}
