/*
 * Background job that asks the server for update information and posts one of three runnables to
 * the options screen's handler. Success gets the display text and download link, a refused status
 * gets the response, and an exception gets the error.
 */
package unnamed;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

final class UpdateCheckTask implements Runnable {

	final UpdateChecker holder;

	UpdateCheckTask(UpdateChecker holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		try{
		OptionListActivity activity = this.holder.owner.activity;
		String url = ServerConfig.getServerUrl(activity, "") + "/utility/Update."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(activity);

		UpdateResponse response = new UpdateResponse(HttpClient.request(activity, url,
				0, true, true));

		if (response.status.success) {
			// Builds three lines, each a label, a full-width colon and a value: first the software
			// name, then the version number, then the description.
			String formatString = this.holder.owner.activity.getString(R.string.newVersionDesc) + "："
					+ this.holder.owner.activity.getString(R.string.software_name) + "\n"
					+ this.holder.owner.activity.getString(R.string.newVersionNo) + "：" + response.versionNo + "\n"
					+ this.holder.owner.activity.getString(R.string.newVersionDesc8) + "：" + response.description;
			String downloadLink = response.downloadUrl;
			holder.owner.activity.handler.post(new UpdateSuccessRunnable(this, formatString, downloadLink));
		} else {
			holder.owner.activity.handler.post(new UpdateNoticeRunnable(this, response));
		}
		} catch (Exception e) {
			holder.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}

}
