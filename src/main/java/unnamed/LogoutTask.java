/*
 * Background job that calls the logout endpoint and reads the StatusInfo object of the JSON reply.
 * It posts the success or failure runnable to the options screen's handler according to that
 * status.
 */
package unnamed;

import cn.zhui.client3298892.OptionListActivity;

final class LogoutTask implements Runnable {
	final LogoutClickListener holder;

	LogoutTask(LogoutClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		try {
		// The activity is reached through the click listener, its dialog holder and the holder's
		// owner.
		OptionListActivity context = this.holder.holder.owner.activity;
		String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLogout."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context);
		if (new ApiResult(HttpClient.getJson(context, url, 0, true, false).getJSONObject("StatusInfo")).success) {
			this.holder.holder.owner.activity.handler.post(new LogoutSuccessRunnable(this));
		} else {
			this.holder.holder.owner.activity.handler.post(new LogoutFailureRunnable(this));
		}
		}catch(Exception ex)
		{
			// An exception is reported like a refused logout.
			ex.printStackTrace();
			this.holder.holder.owner.activity.handler.post(new LogoutFailureRunnable(this));
		}

	}
}
