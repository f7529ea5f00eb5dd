/*
 * WebView client for the image viewer that reports load errors as a long toast, while a finished
 * page gets only the default handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3298892.ImageViewerActivity;
import cn.zhui.client3298892.R;

public final class ImageViewerWebClient extends WebViewClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerWebClient(ImageViewerActivity activity)
	{
		this.activity = activity;
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // The toast text is the localized error label, ": ", then the WebView's description, for
        // example "<label>: net::ERR_NAME_NOT_RESOLVED".
        Toast.makeText(activity, activity.getString(R.string.text_error) + ": " + description, Toast.LENGTH_LONG).show();
    }
	
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
