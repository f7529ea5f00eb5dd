/*
 * Submits the cart as an order and routes the user according to the server's answer. It builds the
 * query parts from the view's remarks and coupons, adds the cart id, receiver id and order
 * identity to the submit URL, and sends it through HttpClient. On success it sets result 10009 on
 * the activity, then opens WeShopPayActivity when payment is needed, or otherwise a screen with
 * action type 200003. A failed status posts CartSubmitErrorRunnable, and an exception posts the
 * network error message.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopPayActivity;
import cn.zhui.client3298892.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitRunnable implements Runnable {

    final CartSubmitTask submitTask;

    CartSubmitRunnable(CartSubmitTask task) {
        this.submitTask = task;
    }

    public void run() {
        try {
            // Runs before the two append loops, whose output is read back below through
            // getSellerComments and getCouponIds.
            WeShopOrderCartView.resetSubmitParams(this.submitTask.clickListener.cartView);
            for (int j = 0; j < this.submitTask.clickListener.cartView.remarks.size(); j++) {
                if (!this.submitTask.clickListener.cartView.remarks.get(j).comment.equals("")) {
                    // Each entry has the form &sellerComment_<sellerId>=<comment>. The comment is
                    // URL-encoded so spaces, & and = inside it cannot break the query string.
                    // Empty comments are skipped.
                    WeShopOrderCartView.appendSellerComment(this.submitTask.clickListener.cartView, "&sellerComment_" + this.submitTask.clickListener.cartView.remarks.get(j).sellerId + "=" + URLEncoder.encode(this.submitTask.clickListener.cartView.remarks.get(j).comment));
                }
            }
            for (int j = 0; j < this.submitTask.clickListener.cartView.coupons.size(); j++) {
                // A coupon is sent only if it is selected and its id is not -1. For example,
                // seller 7 with coupon 42 adds &counponId_7=42.
                if (this.submitTask.clickListener.cartView.coupons.get(j).selected && this.submitTask.clickListener.cartView.coupons.get(j).couponId != -1) {
                    WeShopOrderCartView.appendCouponId(this.submitTask.clickListener.cartView, "&counponId_" + this.submitTask.clickListener.cartView.coupons.get(j).sellerId + "=" + this.submitTask.clickListener.cartView.coupons.get(j).couponId);
                }
            }
            BaseActivity ctx = WeShopOrderCartView.getActivity(this.submitTask.clickListener.cartView);
            String cartid = WeShopOrderCartView.getCartId(this.submitTask.clickListener.cartView);
            String sellerComments = WeShopOrderCartView.getSellerComments(this.submitTask.clickListener.cartView);
            String selectedCouponIds = WeShopOrderCartView.getCouponIds(this.submitTask.clickListener.cartView);
            String url = ServerConfig.getServerUrl(ctx, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.pageExtension + "?CartID=" + cartid + sellerComments + selectedCouponIds + 
            		"&ReceiverId=" + WeShopOrderCartView.getReceiverId(this.submitTask.clickListener.cartView) + 
            		"&OrderIdentity=" + WeShopOrderCartView.getCartInfo(this.submitTask.clickListener.cartView).orderIdentity + ServerConfig.getCommonParams(ctx);
            SubmitResult result = new SubmitResult(HttpClient.request(ctx, url, 0, true, false));
            // The dialog is dismissed as soon as the reply is parsed, before either branch runs.
            WeShopOrderCartView.getLoadingDialog(this.submitTask.clickListener.cartView).dismiss();
            Intent it;
            ActionItem ai;
            if (result.status.success) {
                it = new Intent();
                // Result 10009 is set on the cart's activity before the next screen opens, on both
                // success paths.
                WeShopOrderCartView.getActivity(this.submitTask.clickListener.cartView).setResult(10009, it);
                // needPay selects the next screen: the payment screen with the returned TIDs and
                // pay types, or a screen flagged buyok.
                if (result.needPay) {
                    it = new Intent(WeShopOrderCartView.getActivity(this.submitTask.clickListener.cartView), WeShopPayActivity.class);
                    it.putExtra("TIDs", result.tids);
                    it.putExtra("PayTypeList", result.payTypes);
                    WeShopOrderCartView.getActivity(this.submitTask.clickListener.cartView).startActivityForResult(it, 60234);
                    // Returning here skips the buyok screen below.
                    return;
                }
                it = new Intent(WeShopOrderCartView.getActivity(this.submitTask.clickListener.cartView), BaseActivity.class);
                ai = new ActionItem();
                ai.actionType = 200003;
                it.putExtra("buyok", true);
                it.putExtra("ActionItem", ai);
                WeShopOrderCartView.getActivity(this.submitTask.clickListener.cartView).startActivityForResult(it, 60234);
            } else {
                // Posted to the handler so the error message is shown on the handler's thread and
                // not on this worker.
                WeShopOrderCartView.getHandler(this.submitTask.clickListener.cartView).post(new CartSubmitErrorRunnable(this, result));
            }
        } catch (Exception e) {
            // An exception closes the dialog and shows the network error.
            WeShopOrderCartView.getLoadingDialog(this.submitTask.clickListener.cartView).dismiss();
            e.printStackTrace();
            WeShopOrderCartView.getHandler(this.submitTask.clickListener.cartView).post(new Runnable() { public void run() {
                WeShopOrderCartView.showMessage(submitTask.clickListener.cartView, WeShopOrderCartView.getActivity(submitTask.clickListener.cartView), WeShopOrderCartView.getActivity(submitTask.clickListener.cartView).getString(R.string.networkError));
            }});
        }
    }
}
