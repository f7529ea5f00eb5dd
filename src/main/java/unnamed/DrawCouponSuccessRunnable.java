/*
 * Runs on the activity's handler after a successful draw: dismisses the progress dialog, then
 * hands the response's result to the activity to display.
 */
package unnamed;

import cn.zhui.client3298892.MyCouponActivity;

final class DrawCouponSuccessRunnable implements Runnable {
	private DrawCouponTask task;
	private DrawCouponResponse response;
	
	DrawCouponSuccessRunnable(DrawCouponTask task, DrawCouponResponse response) {
		this.task = task;
		this.response = response;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		MyCouponActivity.showDrawResult(this.task.activity, response.result);
	}

}
