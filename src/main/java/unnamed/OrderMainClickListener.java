/*
 * Returns to the main activity when tapped. CLEAR_TOP finishes the activities above an existing
 * main instance in the task, and SINGLE_TOP lets that instance receive the intent instead of being
 * recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.WeShopMyOrderView;

public final class OrderMainClickListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;// 我的订单视图

    public OrderMainClickListener(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public void onClick(View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.orderView).startActivity(intent);
    }
}
