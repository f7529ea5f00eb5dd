/*
 * Runs off the main thread: it fetches the message history through ApiClient, then posts to the
 * main looper to fill the list view. If the fetch threw or returned null, the list shows only the
 * network-error line instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopMessageHistroyListView;

/**
 * Loads the messages sent before and lists them, the latest first.
 */
final class HistoryTask implements Runnable {
	private final HistoryLoader loader;

	HistoryTask(HistoryLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		final WeShopMessageHistroyListView view = loader.listView;
		String[] loaded = null;
		try {
			loaded = ApiClient.getMessageHistory(view.getContext());
		} catch (Exception e) {
			ApiClient.logError("HistoryTask", "history failed", e);
		}
		// Copied into a final local so the posted runnable can read it.
		final String[] messages = loaded;
		// Views may only be changed on the main thread, so the adapter is set through a
		// main-looper handler.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				view.setAdapter(new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_list_item_1,
						messages != null ? messages : new String[] { view.getContext().getString(R.string.networkError) }));
			}
		});
	}
}
