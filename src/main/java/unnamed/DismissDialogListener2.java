/*
 * Closes whichever dialog it is attached to, whatever button was pressed; the list view passed in
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopCommentListView;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(WeShopCommentListView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
