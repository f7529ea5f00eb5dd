package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.MyCouponActivity;
import cn.zhui.client3298892.R;

/**
 * Dismisses the progress dialog and toasts the server's status message for a refused draw, or the
 * network error when there is no answer.
 */
final class DrawCouponFailureRunnable implements Runnable {
	
	private DrawCouponTask task;
	private DrawCouponResponse response;
	
	DrawCouponFailureRunnable(DrawCouponTask task, DrawCouponResponse response) {
		this.task = task;
		this.response = response;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(this.task.activity), this.response == null
				? MyCouponActivity.getContext(this.task.activity).getString(R.string.networkError) : this.response.status.message,
        		Toast.LENGTH_SHORT).show();
	}

}
