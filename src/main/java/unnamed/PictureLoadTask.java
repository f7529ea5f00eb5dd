/*
 * Fetches the picture URLs of one goods item in the background and hands them to a gallery. The
 * constructor puts up the placeholder at once, when one is given. doInBackground asks ApiClient
 * for the list, and onPostExecute fills the gallery with it on the main thread.
 */
package unnamed;

import java.util.ArrayList;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.component.PictureGallery;

/**
 * Loads the pictures of goods itemId into the gallery; the placeholder shows until they come.
 */
public final class PictureLoadTask extends AsyncTask<Void, Void, ArrayList<String>> {
	private final BaseActivity activity;
	private final PictureGallery gallery;
	private final String itemId;

	public PictureLoadTask(BaseActivity activity, PictureGallery gallery, Drawable placeholder, String itemId) {
		this.activity = activity;
		this.gallery = gallery;
		this.itemId = itemId;
		// A null placeholder leaves the gallery's current background as it is.
		if (placeholder != null) {
			gallery.setBackground(placeholder);
		}
	}

	@Override
	protected final ArrayList<String> doInBackground(Void... params) {
		try {
			return ApiClient.getItemPictures(activity, itemId);
		} catch (Exception e) {
			ApiClient.logError("PictureLoadTask", itemId, e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(ArrayList<String> pictures) {
		if (pictures != null) {
			gallery.setPictures(activity, pictures);
		}
	}
}
