/*
 * On a tap, builds a plain-text send intent and opens a chooser, so the user can recommend the app
 * through any app that accepts shared text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Option type 4: recommends the app through the apps that share text.
 */
final class FourthOptionClickListener implements View.OnClickListener {
	private OptionListAdapter owner;

	FourthOptionClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text is share_app_text filled with the app name and the server URL built for an
		// empty path.
		intent.putExtra(Intent.EXTRA_TEXT, owner.activity.getString(R.string.share_app_text,
				owner.activity.getString(R.string.app_name), ServerConfig.getServerUrl(owner.activity, "")));
		owner.activity.startActivity(Intent.createChooser(intent, owner.activity.getString(R.string.option_share)));
	}
}
