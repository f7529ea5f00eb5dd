package cn.zhui.client3298892;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client whose file inputs go to openFileChooser, in the three forms that pages have
 * called it in; the page's progress and title go on to the client it wraps.
 */
public class MyWebChromeClient extends WebChromeClient {
	private final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	public void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
		uploadFile.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback uploadFile, String acceptType) {
		openFileChooser(uploadFile, acceptType, "");
	}

	public void openFileChooser(ValueCallback uploadFile) {
		openFileChooser(uploadFile, "", "");
	}

	/** A file input of today's WebView: the one file chosen goes back as a list of one. */
	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
		String[] types = params.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, types.length > 0 ? types[0] : "", "");
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}
}
