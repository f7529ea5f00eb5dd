package unnamed;

import java.util.ArrayList;

import android.graphics.Bitmap;

/**
 * A picture loaded from the server; or a page of goods (the personal centre's list), with the
 * request of the next page (null on the last).
 */
public final class ImageResult {
	public final ApiResult status;
	public final Bitmap bitmap;
	public ActionItem nextPage;
	public ArrayList<GoodsInfo> goods = new ArrayList<GoodsInfo>();

	ImageResult(Bitmap bitmap) throws Exception {
		this.bitmap = bitmap;
		this.status = new ApiResult(new org.json.JSONObject().put("Success", bitmap != null));
	}

	ImageResult(String body) throws Exception {
		org.json.JSONObject json = new org.json.JSONObject(body);
		bitmap = null;
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		goods = GoodsInfo.list(json.optJSONArray("Goods"));
		nextPage = json.has("NextPage") ? new ActionItem(json.getJSONObject("NextPage")) : null;
	}
}
