/*
 * Confirming a payment cancel sets result 1 on the pay activity. It then starts BaseActivity with
 * an ActionItem of action type 200003, buyok set to false and the activity's toUID, and finishes
 * the pay activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.WeShopPayActivity;

final class PayCancelConfirmListener implements
		DialogInterface.OnClickListener {
	private PayCancelClickListener owner;

	PayCancelConfirmListener(PayCancelClickListener payCancelClickListener) {
		this.owner = payCancelClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		owner.activity.setResult(1);
		Intent intent = new Intent(owner.activity.getBaseContext(),
				BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra(
				"toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem",
				actionItem);
		// PayFinishRunnable and PayResultHandler2 also use request code 60234 when they open
		// BaseActivity.
		owner.activity.startActivityForResult(
				intent, 60234);
		owner.activity.finish();
	}
}
