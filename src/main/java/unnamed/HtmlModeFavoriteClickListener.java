/*
 * Stores the web view's current address as a key, with the page title as its value, in the private
 * "favorites" preferences, then shows a short toast. Saving the same address again overwrites its
 * title, so each address is kept once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3298892.R;

/**
 * Keeps the page on screen among the favourites (preferences "favorites", by address).
 */
final class HtmlModeFavoriteClickListener implements View.OnClickListener {
	private HtmlModeSetupTask setupTask;

	HtmlModeFavoriteClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		SharedPreferences favorites = setupTask.host.activity.getSharedPreferences("favorites", Context.MODE_PRIVATE);
		// commit writes before returning, here on the UI thread.
		favorites.edit().putString(setupTask.host.activity.webView.getUrl(), setupTask.host.activity.webView.getTitle())
				.commit();
		Toast.makeText(setupTask.host.activity, R.string.favorite_added, Toast.LENGTH_SHORT).show();
	}
}
