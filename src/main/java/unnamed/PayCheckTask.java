/*
 * Runs on a worker thread to ask the server whether the pay activity's orders are paid. It
 * requests WsOrderPayCheck with the activity's TID and TIDs plus the common parameters, and parses
 * the reply into a PayCheckResult. Only when the status succeeded and paid is set does it post
 * PayFinishRunnable through the activity's handler; every other outcome posts
 * PayCheckFailRunnable. Posting through the handler keeps the dialog and activity changes on that
 * handler's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckClickListener owner;
	final DialogInterface dialog;

	PayCheckTask(PayCheckClickListener payCheckClickListener,
			DialogInterface paramDialogInterface) {
		this.owner = payCheckClickListener;
		this.dialog = paramDialogInterface;
	}

	public final void run() {
		try {
			long l = WeShopPayActivity.getTid(owner.activity);
			String str1 = WeShopPayActivity.getTids(
					owner.activity);
			StringBuffer localStringBuffer = new StringBuffer();
			localStringBuffer
					.append(ServerConfig.getServerUrl(owner.activity, ""));
			localStringBuffer.append("/weshop/order/WsOrderPayCheck.").append(
					ServerConfig.pageExtension);
			localStringBuffer.append("?TID=").append(l);
			localStringBuffer.append("&TIDs=").append(str1);
			localStringBuffer.append(ServerConfig.getCommonParams(owner.activity));
			String str2 = localStringBuffer.toString();
			PayCheckResult localPayCheckResult = new PayCheckResult(
					HttpClient.request(owner.activity, str2,
							0, true, false));
			if ((localPayCheckResult.status.success)
					&& (localPayCheckResult.paid)) {
				WeShopPayActivity.getHandler(owner.activity).post(new PayFinishRunnable(this));
				// The return keeps the fail runnable from also being posted.
				return;
			}
			WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailRunnable(this));
		} catch (Exception localException) {
			// On an exception the fail step is posted, as when the orders are not paid.
			localException.printStackTrace();
			WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailRunnable(this));
		}
	}
}
