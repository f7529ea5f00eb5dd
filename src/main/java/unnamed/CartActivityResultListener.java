/*
 * Takes the result of the address screens launched with request code 60234 and applies the chosen
 * receiver to the cart view. It shows the name and address rows, hides the no-receiver row and
 * stores the receiver id. It starts FreightCalcRunnable on a new thread only when that id differs
 * from the one freight was last computed for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartActivityResultListener implements ActivityResultListener {

    final WeShopOrderCartView cartView;

    public CartActivityResultListener(WeShopOrderCartView view) {
        this.cartView = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 10002 and 10003 carry a receiver; other results on this request code
        // are ignored. data is used without a null check, so these results must come with an
        // Intent.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            ReceiverAddress receiver = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
            if (receiver != null) {
                WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getNoReceiverView(this.cartView).setVisibility(View.GONE);
                String prefix = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.weshop_receiver_prefix);
                // The mobile number takes precedence over the phone number. If both are empty, the
                // name line keeps its earlier text.
                if (!receiver.mobileNumber.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(prefix + " " + receiver.receiverName + "  " + receiver.mobileNumber);
                } else if (!receiver.phoneNumber.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(prefix + " " + receiver.receiverName + "  " + receiver.phoneNumber);
                }
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(receiver.address);
                WeShopOrderCartView.setReceiverId(this.cartView, (long) receiver.id);
                // The freight id is recorded before the thread starts, so a second result for the
                // same receiver does not trigger another freight request.
                if (WeShopOrderCartView.getFreightReceiverId(this.cartView) != receiver.id) {
                    WeShopOrderCartView.setFreightReceiverId(this.cartView, receiver.id);
                    new Thread(new FreightCalcRunnable(this, receiver)).start();
                }
            }
        }
    }
}
