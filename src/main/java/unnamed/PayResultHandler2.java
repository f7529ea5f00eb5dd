/*
 * Handles message what 1, whose obj is a payment result string. It dismisses the progress dialog,
 * cuts the resultStatus value out of the string, and checks the signature with the pay config's
 * sign key; a verify result of 1 shows a warning alert. A status of {9000} finishes the activity
 * and opens BaseActivity with buyok set to true. Any other status shows a string resource named
 * after its code.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity mycounponActivity) {
		this.activity = mycounponActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		try {
			String result = (String) paramMessage.obj;
			switch (paramMessage.what) {
			case 1:
				activity.dismissProgress();
				try {
					int index = result.indexOf("resultStatus=");
					// For a result containing resultStatus={1234};, start points just past the
					// '=', and the cut runs through the next '}', giving the status "{1234}".
					int start = "resultStatus=".length() + index;
					String status = result.substring(start,
							result.indexOf("}", start) + 1);
					if (new PayResult(result).verify(WeShopPayActivity
							.getPayConfig(activity).signKey) == 1) {
						ApiClient.showAlert(activity,
								activity.getString(R.string.warning),
								activity.getResources().getString(2131165416),
								android.R.drawable.ic_dialog_alert);
						break;
					}
					if (status.equals("{9000}")) {
						// The activity passes on result 60235 when it was opened with request code
						// 60235; any other request code gets result 1.
						if (WeShopPayActivity.getRequestCode(activity) != 60235) {
							activity.setResult(1);
						} else {
							activity.setResult(60235);
						}
						activity.finish();
						Intent localIntent = new Intent(activity.getBaseContext(),
								BaseActivity.class);
						ActionItem localActionItem = new ActionItem();
						localActionItem.actionType = 200003;
						localIntent.putExtra("buyok", true);
						localIntent.putExtra("toUID",
								WeShopPayActivity.getToUid(activity));
						localIntent.putExtra("ActionItem", localActionItem);
						activity.startActivityForResult(localIntent, 60234);
						break;
					}
					// The error text is the string resource named after the status code
					ApiClient.showAlert(activity,
							activity.getString(R.string.warning),
							activity.getString(activity.getResources()
									.getIdentifier("alpay_error_"
											+ status.substring(1, status.length() - 1),
											"string", activity.getPackageName())),
							2130837752);
					break;
				} catch (Exception localException) {
					localException.printStackTrace();
					ApiClient.showAlert(activity,
							activity.getString(R.string.warning), result,
							2130837752);
					break;
				}
			default:
				break;
			}
			super.handleMessage(paramMessage);
		} catch (Exception localException) {
			// Catches failures outside case 1's own try, such as obj not being a String.
			localException.printStackTrace();
		}
	}
}
