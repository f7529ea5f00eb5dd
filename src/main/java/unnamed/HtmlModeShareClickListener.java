/*
 * Builds a plain-text ACTION_SEND intent that carries the web view's current address, and opens
 * the system chooser with no title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Offers the page on screen to the apps that share text.
 */
final class HtmlModeShareClickListener implements View.OnClickListener {
	private HtmlModeSetupTask setupTask;

	HtmlModeShareClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, setupTask.host.activity.webView.getUrl());
		setupTask.host.activity.startActivity(Intent.createChooser(intent, null));
	}
}
