/*
 * Posted by PayCheckTask once the orders are reported paid. It dismisses the check dialog and
 * finishes the pay activity with result 1. It then starts BaseActivity with an ActionItem of type
 * 200003, buyok set to true, the toUID, and as ResultCode the which value kept by
 * PayCheckClickListener.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.WeShopPayActivity;

final class PayFinishRunnable implements Runnable {
	private PayCheckTask owner;

	PayFinishRunnable(PayCheckTask payCheckTask) {
		this.owner = payCheckTask;
	}

	public final void run() {
		this.owner.dialog.dismiss();
		this.owner.owner.activity.setResult(1);
		this.owner.owner.activity.finish();
		Intent localIntent = new Intent(owner.owner.activity
				.getBaseContext(), BaseActivity.class);
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 200003;
		localIntent.putExtra("buyok", true);
		localIntent.putExtra("toUID", WeShopPayActivity
				.getToUid(this.owner.owner.activity));
		localIntent.putExtra("ActionItem", localActionItem);
		localIntent.putExtra("ResultCode", this.owner.owner.which);
		owner.owner.activity.startActivityForResult(
				localIntent, 60234);
	}
}
