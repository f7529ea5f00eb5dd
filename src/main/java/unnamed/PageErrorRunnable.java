package unnamed;

import android.widget.Toast;

/**
 * Tells why the inner web view could not load its page.
 */
final class PageErrorRunnable implements Runnable {
	private InnerWebViewClient client;
	private String description;

	PageErrorRunnable(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(client.webView.context, description, Toast.LENGTH_LONG).show();
	}
}
