/*
 * Applies a loaded page of orders on the handler's thread. It hides the loading view and appends
 * the page's orders to the view's order list. For page indexes above 1 it points the existing
 * adapter at that list and refreshes it; otherwise it creates a new OrderListAdapter over the list
 * and sets it on the list view. The loading flag is cleared afterwards, also when the page is
 * empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopMyOrderView;

public final class OrderListUpdateRunnable implements Runnable {
    private WeShopMyOrderView orderView;

    public OrderListUpdateRunnable(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public void run() {
        WeShopMyOrderView.getLoadingView(this.orderView).setVisibility(View.GONE);
        if (WeShopMyOrderView.getOrderResult(this.orderView).orders.size() > 0) {
            for (MyOrder order : WeShopMyOrderView.getOrderResult(this.orderView).orders) {
                WeShopMyOrderView.getOrders(this.orderView).add(order);
            }
            if (WeShopMyOrderView.getPageIndex(this.orderView) > 1) {
                WeShopMyOrderView.getAdapter(this.orderView).items = WeShopMyOrderView.getOrders(this.orderView);
                WeShopMyOrderView.getAdapter(this.orderView).notifyDataSetChanged();
            } else {
                // 订单列表适配器
                WeShopMyOrderView.setAdapter(this.orderView, new OrderListAdapter(this.orderView, WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getAdapterCallback(this.orderView), WeShopMyOrderView.getOrders(this.orderView)));
                WeShopMyOrderView.getListView(this.orderView).setAdapter(WeShopMyOrderView.getAdapter(this.orderView));
            }
        }
        WeShopMyOrderView.setLoading(this.orderView, false);
    }
}
