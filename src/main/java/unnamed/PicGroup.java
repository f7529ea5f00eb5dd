package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A picture as the server keeps it: its sizes, each with its id.
 */
public final class PicGroup {
	public ApiResult status;
	public ArrayList<PicItem> items = new ArrayList<PicItem>();

	public PicGroup(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		JSONArray kept = json.optJSONArray("Items");
		for (int i = 0; kept != null && i < kept.length(); i++) {
			items.add(new PicItem(kept.getJSONObject(i).optString("Id")));
		}
	}
}
