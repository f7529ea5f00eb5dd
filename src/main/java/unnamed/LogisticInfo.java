package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order's parcels (tabs, the one asked for selected) and the steps of that parcel.
 */
public final class LogisticInfo {
	public ApiResult status;
	public ArrayList<ActionItem> tabs;
	public ArrayList<String> steps = new ArrayList<String>();

	public LogisticInfo(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		tabs = ActionItem.list(json.optJSONArray("Tabs"));
		JSONArray given = json.optJSONArray("Steps");
		for (int i = 0; given != null && i < given.length(); i++) {
			steps.add(given.getString(i));
		}
	}
}
