/*
 * Asks the server for the freight on the current cart, using the chosen receiver's city and the
 * view's receiver id. It then posts the parsed FreightResult to the cart view's handler, wrapped
 * in a FreightResultRunnable. CartActivityResultListener starts it on a new thread when the
 * receiver changes.
 */
package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopOrderCartView;

final class FreightCalcRunnable implements Runnable {

    final CartActivityResultListener resultListener;
    private ReceiverAddress receiverInfo;// 收货人信息

    FreightCalcRunnable(CartActivityResultListener listener, ReceiverAddress receiverAddress) {
        this.resultListener = listener;
        this.receiverInfo = receiverAddress;
    }

    public void run() {
        try {
            BaseActivity ctx = WeShopOrderCartView.getActivity(this.resultListener.cartView);
            String url = ServerConfig.getServerUrl(ctx, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ServerConfig.pageExtension + "?" + "&cartId=" + 
            		WeShopOrderCartView.getCartId(this.resultListener.cartView) + 
            		"&cityId=" + receiverInfo.cityId + 
            		"&receiverId=" + WeShopOrderCartView.getReceiverId(this.resultListener.cartView) + ServerConfig.getCommonParams(ctx);
            FreightResult result = new FreightResult(HttpClient.request(ctx, url, 0, true, false));
            WeShopOrderCartView.getHandler(this.resultListener.cartView).post(new FreightResultRunnable(this, result));
        } catch (Exception e) {
            // When an exception occurs nothing is posted, so the freight text and the total on
            // screen stay unchanged.
            e.printStackTrace();
        }
    }
}
