package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One's cart: its id and its lines, each goods with its shop, picture, price, former price, count,
 * size and the day it was put in.
 */
public final class CartResult {
	public ApiResult status;
	public String cartId;
	public ArrayList<JSONObject> lines = new ArrayList<JSONObject>();

	public CartResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		cartId = json.optString("CartID");
		JSONArray given = json.optJSONArray("Lines");
		for (int i = 0; given != null && i < given.length(); i++) {
			lines.add(given.getJSONObject(i));
		}
	}
}
