/*
 * Opens the editor for one receiver address when the edit view of its row is tapped. The adapter
 * passes in itself and the row index. On click, the address at that index in the view's current
 * list goes into the intent as "ReceiverInfo", together with an action item of type 200004.
 * BaseActivity is then started for result with request code 60234, the code that this package's
 * result handlers check.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 *
 * 编辑某个地址
 *
 */
final class AddressEditClickListener implements View.OnClickListener {
    private ReceiverAddressAdapter adapter;
    private int position;

    AddressEditClickListener(ReceiverAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show();
        Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.addressView).addresses.get(this.position));
        ActionItem action = new ActionItem();
        action.actionType = 200004;
        intent.putExtra("ActionItem", action);
        this.adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
    }
}
