package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a comment sent: the comment as kept.
 */
public final class ShopSearchItem {
	public ApiResult status;
	public CommentItem comment;

	public ShopSearchItem(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		comment = json.has("Comment") ? new CommentItem(json.getJSONObject("Comment")) : null;
	}
}
