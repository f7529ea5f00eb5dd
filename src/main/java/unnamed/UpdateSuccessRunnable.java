/*
 * Ends an update check that found a newer version by dismissing the progress dialog and offering
 * the download. The object is both the Runnable that builds the dialog and the click listener of
 * its download button, so the URL given to the constructor is what that button opens. Cancel has
 * no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

/**
 * Shows the newer version and offers its download.
 */
final class UpdateSuccessRunnable implements Runnable, DialogInterface.OnClickListener {
	private UpdateCheckTask task;
	private String text;
	private String downloadUrl;

	UpdateSuccessRunnable(UpdateCheckTask task, String text, String downloadUrl) {
		this.task = task;
		this.text = text;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void run() {
		OptionListActivity activity = task.holder.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(R.string.download, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// ACTION_VIEW leaves the URL to whatever app handles such links; when none does,
		// startActivity throws ActivityNotFoundException.
		task.holder.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	}
}
