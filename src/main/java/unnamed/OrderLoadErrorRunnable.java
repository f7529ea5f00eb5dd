/*
 * Posted to the order view's handler by OrderLoadRunnable when loading throws, so the message
 * appears on the handler's thread. The exception is used only for its message.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopMyOrderView;

/**
 * Shows the thrown exception's message.
 */
final class OrderLoadErrorRunnable implements Runnable {

    private OrderLoadRunnable loadRunnable;
    private Exception error;// 异常

    OrderLoadErrorRunnable(OrderLoadRunnable loadRunnable, Exception exception) {
        this.loadRunnable = loadRunnable;
        this.error = exception;
    }

    public void run() {
        WeShopMyOrderView.showMessage(this.loadRunnable.orderView, WeShopMyOrderView.getActivity(this.loadRunnable.orderView), this.error.getMessage());
    }
}
