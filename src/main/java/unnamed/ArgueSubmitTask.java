/*
 * Runs on a worker thread to send the order's argue message to the server and act on the reply. It
 * builds a GET URL from the server base, the order's action parameters, the encoded message text
 * and the common parameters. It reads the StatusInfo object of the JSON reply into an ApiResult
 * and then closes the progress dialog. On success the activity finishes with result code 60235; on
 * failure the server's message is toasted.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitListener owner;

	ArgueSubmitTask(ArgueSubmitListener argueSubmitListener) {
		this.owner = argueSubmitListener;
	}

	public final void run() {
		try {
			String orderParams = WeShopArgueActivity.getOrder(owner.activity).actionParam;
			String reason = WeShopArgueActivity.getMessageInput(owner.activity).getText().toString();
			StringBuffer url = new StringBuffer();
			url
					.append(ServerConfig.getServerUrl(owner.activity, ""));
			url.append("/weshop/order/WsOrderArgue.").append(
					ServerConfig.pageExtension);
			url.append("?").append(orderParams);
			// URLEncoder.encode without a charset uses the platform default encoding, and spaces
			// become '+'.
			url.append("&msg=").append(URLEncoder.encode(reason));
			url.append(ServerConfig.getCommonParams(owner.activity));
			ApiResult result = new ApiResult(HttpClient.getJson(owner.activity,
					url.toString(), 0, true, false).getJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			if (!result.success) {
				// Copied into a final local so the anonymous Runnable can capture it.
				final String message = result.message;
				// A toast needs the UI thread, which this worker is not.
				owner.activity.runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(owner.activity,
						message, Toast.LENGTH_SHORT).show();
				}});
			} else {
				owner.activity.setResult(60235);
				owner.activity.finish();
			}
		} catch (Exception e) {
			// With no answer the dialog closes and the network error is shown.
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			owner.activity.runOnUiThread(new Runnable() { public void run() {
			Toast.makeText(owner.activity,
					R.string.networkError, Toast.LENGTH_SHORT).show();
			}});
		}
	}
}
