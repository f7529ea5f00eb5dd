/*
 * Fetches the per-status order counts for the user-info screen on a worker thread. Every outcome
 * is handed to the UI thread through the view's handler. The URL is built from the server base,
 * the order-count path with the configured page extension, and the common query parameters, and
 * the response text is parsed into an OrderCountResult. A successful status posts an
 * OrderCountUpdater, which hides the loading view and sets the badges. A failed status or any
 * exception posts a task that hides the loading view and shows either the server's message or the
 * network error text.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopUserInfoView;

/**
 *
 * 读取订单数量
 *
 */
public final class OrderCountLoader implements Runnable {
    final WeShopUserInfoView userInfoView;

    public OrderCountLoader(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        try {
        	BaseActivity activity = WeShopUserInfoView.getActivity(this.userInfoView);
        	
        	String url = ServerConfig.getServerUrl(activity, "")
                    + "/weshop/order/wsordernumber." + ServerConfig.pageExtension
                    + "?" + ServerConfig.getCommonParams(activity);
        	
            String content = HttpClient.request(activity, url, 0, true, false);

            OrderCountResult result = new OrderCountResult(content);

            if (result.status.success) {
            	WeShopUserInfoView.getUiHandler(this.userInfoView)
                        .post(new OrderCountUpdater(this, result));
            } else {
            	// The message is copied into a final local so that the posted runnable can read
            	// it.
            	final String message = result.status.message;
            	// The loading view is hidden and the message shown on the UI thread, which this worker is not.
            	WeShopUserInfoView.getUiHandler(this.userInfoView).post(new Runnable() { public void run() {
            	WeShopUserInfoView.getLoadingView(OrderCountLoader.this.userInfoView).setVisibility(View.GONE);
            	WeShopUserInfoView.showMessage(
                        OrderCountLoader.this.userInfoView,
                        WeShopUserInfoView.getActivity(OrderCountLoader.this.userInfoView),
                        message);
            	}});
            }
        } catch (Exception e) {
            // With no answer the loading view is hidden and the network error is shown.
            e.printStackTrace();
            final String message = WeShopUserInfoView.getActivity(this.userInfoView).getString(R.string.networkError);
            WeShopUserInfoView.getUiHandler(this.userInfoView).post(new Runnable() { public void run() {
            WeShopUserInfoView.getLoadingView(OrderCountLoader.this.userInfoView).setVisibility(View.GONE);
            WeShopUserInfoView.showMessage(
                    OrderCountLoader.this.userInfoView,
                    WeShopUserInfoView.getActivity(OrderCountLoader.this.userInfoView),
                    message);
            }});
        }
    }
}
