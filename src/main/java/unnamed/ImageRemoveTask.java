/*
 * doInBackground sends the remove request for source and reads the answer's status. onPostExecute
 * toasts the server's message, or the network error when there was no answer. The viewer is closed
 * only when the server reports success.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

import cn.zhui.client3298892.ImageViewerActivity;
import cn.zhui.client3298892.R;

/**
 * Asks the server to remove the viewer's image; shows its answer and, once removed, closes the
 * viewer.
 */
public final class ImageRemoveTask extends AsyncTask<Void, Void, ApiResult> {
	private ImageViewerActivity activity;
	private String source;

	public ImageRemoveTask(ImageViewerActivity activity, String source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	protected final ApiResult doInBackground(Void... params) {
		// For example, the base address + "/utility/ImageRemove." + pageExtension + "?SourceID=" +
		// the encoded source + the common parameters; Uri.encode stops characters such as & in the
		// source from splitting the query.
		String url = ServerConfig.getServerUrl(activity, "") + "/utility/ImageRemove." + ServerConfig.pageExtension
				+ "?SourceID=" + Uri.encode(source) + ServerConfig.getCommonParams(activity);
		try {
			// A cache time of 0 with useCache false makes every call go to the server.
			return new ApiResult(new JSONObject(HttpClient.request(activity, url, 0, false, false))
					.getJSONObject("StatusInfo"));
		} catch (Exception e) {
			ApiClient.logError("ImageRemoveTask", url, e);
			// null stands for any failure, whether a network error, a bad body or a missing
			// "StatusInfo".
			return null;
		}
	}

	@Override
	protected final void onPostExecute(ApiResult result) {
		Toast.makeText(activity, result == null ? activity.getString(R.string.networkError) : result.message,
				Toast.LENGTH_LONG).show();
		// The null check comes first, because result is null whenever the request failed.
		if (result != null && result.success) {
			activity.finish();
		}
	}
}
