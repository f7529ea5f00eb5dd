/*
 * Runs on the options screen's handler after a successful logout: clears the global login state,
 * returns a result to the caller, tells the user and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

final class LogoutSuccessRunnable implements Runnable {

	private LogoutTask task;

	LogoutSuccessRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyApplication.isLoggedIn = false;
		MyApplication.userInfo = null;
		ServerConfig.loginString = "";
		Intent intent = new Intent();
		// Result code 10099 and the isFromUserInfo flag go back to whichever activity started this
		// one.
		intent.putExtra("isFromUserInfo",
				this.task.holder.holder.owner.activity.isFromUserInfo);
		this.task.holder.holder.owner.activity.setResult(10099,
				intent);
		Toast.makeText(this.task.holder.holder.owner.activity,
				this.task.holder.holder.owner.activity.getString(R.string.logout_done), Toast.LENGTH_SHORT).show();
		this.task.holder.holder.owner.activity.finish();
		OptionListActivity.getProgressDialog(this.task.holder.holder.owner.activity).dismiss();
	}

}
