/*
 * Parses a freight answer: its status, then one FreightItem for each element of Items, in order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The freight of each seller's goods to the receiver's city.
 */
public final class FreightResult {
	public ApiResult status;
	public ArrayList<FreightItem> items = new ArrayList<FreightItem>();

	public FreightResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		// A missing Items array leaves the list empty; an element that is not an object makes
		// getJSONObject throw, and the whole parse fails.
		JSONArray quotes = json.optJSONArray("Items");
		for (int i = 0; quotes != null && i < quotes.length(); i++) {
			items.add(new FreightItem(quotes.getJSONObject(i)));
		}
	}
}
