/*
 * Confirms an order's second action from a dialog. Before launching, it appends itemid and OID
 * from the order's first product to the second action's parameters. It also appends toUID to the
 * first action's parameters. Each key is added only if the parameter string does not already
 * contain it, so repeated confirmations do not duplicate keys. Then it marks the second action
 * confirmed and launches it with the order view's action listener.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopMyOrderView;

final class ItemDialogClickListener implements DialogInterface.OnClickListener {

    private SecondActionClickListener clickListener;// 第二个动作项

    ItemDialogClickListener(SecondActionClickListener listener) {
        clickListener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.clickListener.order.actions.get(1).actionParam.indexOf("itemid") < 0) {
            this.clickListener.order.actions.get(1).actionParam += "&itemid=" + this.clickListener.order.products.get(0).itemId;
        }
        if (this.clickListener.order.actions.get(1).actionParam.indexOf("OID") < 0) {
            this.clickListener.order.actions.get(1).actionParam += "&OID=" + this.clickListener.order.products.get(0).orderId;
        }
        if (this.clickListener.order.actions.get(0).actionParam.indexOf("toUID") < 0) {
            this.clickListener.order.actions.get(0).actionParam += "&toUID=" + this.clickListener.order.toUid;
        }
        this.clickListener.order.actions.get(1).confirmed = true;
        ActionLauncher.launchAction(this.clickListener.adapter.activity, this.clickListener.order.actions.get(1), WeShopMyOrderView.getActionListener(this.clickListener.adapter.orderView), null, null);
    }
}
