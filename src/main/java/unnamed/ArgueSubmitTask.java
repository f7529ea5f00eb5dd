package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopArgueActivity;

import java.net.URLEncoder;

/**
 * Sends the argue message for the order. On success it sets result 60235 and finishes.
 */
final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitListener owner;

	ArgueSubmitTask(ArgueSubmitListener argueSubmitListener) {
		this.owner = argueSubmitListener;
	}

	public final void run() {
		try {
			String str1 = WeShopArgueActivity.getOrder(owner.activity).actionParam;
			String str2 = WeShopArgueActivity.getMessageInput(owner.activity).getText().toString();
			StringBuffer localStringBuffer = new StringBuffer();
			localStringBuffer
					.append(ServerConfig.getServerUrl(owner.activity, ""));
			localStringBuffer.append("/weshop/order/WsOrderArgue.").append(
					ServerConfig.pageExtension);
			// The order params are appended as they are after "?", so they must already be a query
			// string. Only the message is URL-encoded.
			localStringBuffer.append("?").append(str1);
			// URLEncoder.encode without a charset uses the platform default encoding.
			localStringBuffer.append("&msg=").append(URLEncoder.encode(str2));
			localStringBuffer.append(ServerConfig.getCommonParams(owner.activity));
			String str3 = localStringBuffer.toString();
			ApiResult localApiResult = new ApiResult(HttpClient.getJson(owner.activity,
					str3, 0, true, false).getJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			if (!localApiResult.success) {
				final String message = localApiResult.message;
				// A toast needs the UI thread, which this worker is not.
				owner.activity.runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(owner.activity,
						message, Toast.LENGTH_SHORT).show();
				}});
			} else {
				owner.activity.setResult(60235);
				owner.activity.finish();
			}
		} catch (Exception localException) {
			// With no answer the dialog closes and the network error is shown.
			localException.printStackTrace();
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			owner.activity.runOnUiThread(new Runnable() { public void run() {
			Toast.makeText(owner.activity,
					R.string.networkError, Toast.LENGTH_SHORT).show();
			}});
		}
	}
}
