package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;

/**
 * Pays an order through the Alipay plug-in off the UI thread; its answer comes to the handler as
 * message what, with the answer's text.
 */
public final class PayRecorder {
	public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(what, new AliPay(activity).pay(orderInfo)));
			}
		}).start();
		return true;
	}
}
