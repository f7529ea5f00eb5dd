/*
 * Parses a server reply into its status and one MyOrder per element of the Orders array.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of my orders.
 */
public final class OrderListResult {
	public ApiResult status;
	public ArrayList<MyOrder> orders = new ArrayList<MyOrder>();

	public OrderListResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		// getJSONObject throws when StatusInfo is absent, so the constructor fails instead of
		// leaving status null.
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		JSONArray given = json.optJSONArray("Orders");
		// A missing Orders array leaves orders empty.
		for (int i = 0; given != null && i < given.length(); i++) {
			orders.add(new MyOrder(given.getJSONObject(i)));
		}
	}
}
