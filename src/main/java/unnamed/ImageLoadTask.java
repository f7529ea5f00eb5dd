/*
 * doInBackground fetches the bitmap through HttpClient.getBitmap, which takes a device file path,
 * a server path starting with "/", or a whole address. onPostExecute then sets the bitmap as
 * view's background on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads an image from the server and sets it as a view's background.
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private Activity activity;
	private View view;
	private String url;

	public ImageLoadTask(Activity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected final Bitmap doInBackground(Void... params) {
		try {
			return HttpClient.getBitmap(activity, url);
		} catch (Exception e) {
			// Any failure is logged and becomes null, which onPostExecute skips, so the view keeps
			// its old background.
			ApiClient.logDebug("ImageLoadTask", url + ": " + e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
