package unnamed;

/**
 * Shows the title of the page that the inner web view has loaded, when it has one.
 */
final class PageFinishedRunnable implements Runnable {
	private InnerWebViewClient client;

	PageFinishedRunnable(InnerWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		if (!client.webView.OrgTitle.equals("")) {
			client.webView.context.setTitle(client.webView.OrgTitle);
		}
	}
}
