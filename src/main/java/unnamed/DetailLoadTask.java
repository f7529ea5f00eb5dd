/*
 * Fetches a goods detail in the background for the activity's hosted detail page, keyed by that
 * page's action parameter. Back on the UI thread it either binds the result to the page or shows
 * an error. Any exception while loading is logged and becomes a null result.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

/**
 * Loads the goods detail that the activity shows, then fills its detail page.
 */
public final class DetailLoadTask extends AsyncTask<Void, Void, GoodsDetail> {
	private final BaseActivity activity;

	public DetailLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final GoodsDetail doInBackground(Void... params) {
		// The hosted view must be a WeShopDetailPageView; this cast sits outside the try, so any
		// other view type fails here.
		WeShopDetailPageView page = (WeShopDetailPageView) activity.getHostedView();
		try {
			return ApiClient.getGoodsDetail(activity, WeShopDetailPageView.getActionItem(page).actionParam);
		} catch (Exception e) {
			ApiClient.logError("DetailLoadTask", "detail failed", e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(GoodsDetail detail) {
		// A null detail means the request failed, so the network error text is shown with no
		// status. A detail whose status is not successful shows the server's message together with
		// its status.
		if (detail == null || !detail.status.success) {
			ActionLauncher.showError(activity, detail == null ? activity.getString(R.string.networkError)
					: detail.status.message, detail == null ? null : detail.status);
			return;
		}
		((WeShopDetailPageView) activity.getHostedView()).bind(detail);
	}
}
