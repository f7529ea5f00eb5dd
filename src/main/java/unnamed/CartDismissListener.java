/*
 * Dialog button listener that only dismisses the dialog; the cart view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartDismissListener implements DialogInterface.OnClickListener {

    public CartDismissListener(WeShopOrderCartView weShopOrderCartView) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
