/*
 * Passes WebView load progress to the window's progress bar; 0..100 is multiplied by 100 to fit
 * the window's 0..10000 scale, so 50 becomes 5000.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3298892.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerChromeClient(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
	}	
}
