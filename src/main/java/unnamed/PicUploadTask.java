/*
 * Uploads one chosen evaluation picture in the background and records what the server keeps. The
 * constructor takes the SelectedPic at the index from the view's picture adapter. doInBackground
 * reads the file behind its URI and sends the bytes. onPostExecute, on the main thread, either
 * shows a message or files the result under the URI and marks the picture done.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;

import android.os.AsyncTask;

import cn.zhui.client3298892.view.WeShopEvaluationView;

/**
 * Sends the chosen picture at index to the server; once kept, it counts for the evaluation.
 */
public final class PicUploadTask extends AsyncTask<Void, Void, PicGroup> {
	private final WeShopEvaluationView view;
	private final SelectedPicAdapter.SelectedPic pic;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		// The picture is taken once here, so the task keeps uploading this picture even if the
		// adapter's list changes later.
		this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
	}

	@Override
	protected final PicGroup doInBackground(Void... params) {
		try {
			File picture = new File(pic.uri.getPath());
			return ApiClient.uploadPicture(WeShopEvaluationView.getActivity(view), Files.readAllBytes(picture.toPath()));
		} catch (Exception e) {
			ApiClient.logError("PicUploadTask", "upload failed", e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(PicGroup kept) {
		if (kept == null || !kept.status.success) {
			WeShopEvaluationView.showMessage(view, WeShopEvaluationView.getActivity(view),
					kept == null ? WeShopEvaluationView.getActivity(view).getString(cn.zhui.client3298892.R.string.networkError)
							: kept.status.message);
			return;
		}
		// The map is keyed by URI; SelectedPicAdapter's constructor checks it so that an already
		// kept picture starts at progress 100.
		WeShopEvaluationView.getKeptPics(view).put(pic.uri, kept);
		// Progress 100 makes the cell draw at full opacity on the redraw asked for next.
		pic.progress = 100;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
