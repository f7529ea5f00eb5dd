/*
 * Dialog button listener for the order view that only dismisses the dialog; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopMyOrderView;

public final class OrderDismissListener implements DialogInterface.OnClickListener {
    public OrderDismissListener(WeShopMyOrderView weShopMyOrderView) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
