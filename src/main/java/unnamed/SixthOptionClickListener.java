/*
 * Shows an about dialog with the app name and the installed version name. The version is read from
 * the package manager on each click. If the package cannot be found, it falls back to empty text,
 * so the message ends in a bare space. OK has no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Option type 6: about the app, its name and version.
 */
final class SixthOptionClickListener implements View.OnClickListener {
	private OptionListAdapter owner;

	SixthOptionClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String version;
		try {
			version = owner.activity.getPackageManager().getPackageInfo(owner.activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		new AlertDialog.Builder(owner.activity).setTitle(R.string.option_about)
				.setMessage(owner.activity.getString(R.string.app_name) + " " + version)
				.setPositiveButton(R.string.ok, null).show();
	}
}
