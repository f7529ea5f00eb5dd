/*
 * Loads one page of orders for the current user, passing 20 and the view's page index to
 * ApiClient. It stores the result on the order view and marks the view as loading while the
 * request runs.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopMyOrderView;

public final class OrderLoadRunnable implements Runnable {
    final WeShopMyOrderView orderView;// 我的订单视图

    public OrderLoadRunnable(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public void run() {
        WeShopMyOrderView.setLoading(this.orderView, true);
        try {
            WeShopMyOrderView.setOrderResult(this.orderView, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getActivity(this.orderView).userInfo.userId, 20, WeShopMyOrderView.getPageIndex(this.orderView)));
            // A failed status clears the loading flag and posts OrderLoadSuccessRunnable, which
            // shows the status message. A successful result is passed to handleLoadSuccess.
            if (!WeShopMyOrderView.getOrderResult(this.orderView).status.success) {
                WeShopMyOrderView.setLoading(this.orderView, false);
                WeShopMyOrderView.getHandler(this.orderView).post(new OrderLoadSuccessRunnable(this));
            } else {
                WeShopMyOrderView.handleLoadSuccess(this.orderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The loading flag is cleared here as well, so an exception does not leave the view
            // marked as loading.
            WeShopMyOrderView.setLoading(this.orderView, false);
            WeShopMyOrderView.getHandler(this.orderView).post(new OrderLoadErrorRunnable(this, e));
        }
    }
}
