package unnamed;

import android.graphics.Bitmap;

/**
 * A picture loaded from the server.
 */
public final class ImageResult {
	public final ApiResult status;
	public final Bitmap bitmap;

	ImageResult(Bitmap bitmap) throws Exception {
		this.bitmap = bitmap;
		this.status = new ApiResult(new org.json.JSONObject().put("Success", bitmap != null));
	}
}
