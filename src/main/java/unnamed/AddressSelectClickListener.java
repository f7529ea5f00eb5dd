/*
 * Returns one receiver address to whichever screen opened the address list. On click, the address
 * at the stored row index is read from the view's list at that moment and put in an intent as
 * "ReceiverInfo". The intent is set as the activity's result with code 10002, and the activity
 * finishes so the caller receives it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 *
 * 选择某个地址
 *
 */
final class AddressSelectClickListener implements View.OnClickListener {
    private ReceiverAddressAdapter adapter;
    private int position;

    AddressSelectClickListener(ReceiverAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.addressView).addresses.get(this.position));
        this.adapter.activity.setResult(10002, intent);
        this.adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
    }
}
