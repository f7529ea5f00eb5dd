package unnamed;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Loads images from the server into image views, off the UI thread, and keeps them for reuse.
 */
public final class ImageLoader {
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** The image at url, with no placeholder. */
	public void loadImage(Context context, String url, ImageView view, int width, int height, String cacheKey, int mode) {
		loadImage(context, url, view, null, width, height, cacheKey, mode);
	}

	/**
	 * Shows placeholder, then the image at url, scaled to width by height when both are above 0.
	 * cacheKey names it among the kept images; null or "" uses url. Callers pass 0 for mode.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Drawable placeholder,
			final int width, final int height, String cacheKey, int mode) {
		final String key = cacheKey == null || cacheKey.equals("") ? url : cacheKey;
		Bitmap kept;
		synchronized (cache) {
			kept = cache.get(key);
		}
		if (kept != null) {
			view.setImageBitmap(kept);
			return;
		}
		view.setImageDrawable(placeholder);
		new Thread(new Runnable() {
			public void run() {
				try {
					Bitmap bitmap = HttpClient.getBitmap(context, url);
					final Bitmap image = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true)
							: bitmap;
					synchronized (cache) {
						cache.put(key, image);
					}
					handler.post(new Runnable() {
						public void run() {
							view.setImageBitmap(image);
						}
					});
				} catch (Exception e) {
					ApiClient.logError("ImageLoader", url, e);
				}
			}
		}).start();
	}
}
