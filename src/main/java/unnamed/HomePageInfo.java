package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A user's personal centre: name, picture, badge, three counts, background pictures, and the
 * request of the first page of the user's goods (list).
 */
public final class HomePageInfo implements Serializable {
	public ApiResult status;
	public String name;
	public String avatarUrl;
	public String iconUrl;
	public String[] counts = new String[3];
	public ArrayList<String> backgrounds;
	public ActionItem list;

	public HomePageInfo(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		name = json.optString("Name");
		avatarUrl = json.optString("AvatarUrl");
		iconUrl = json.optString("IconUrl");
		for (int i = 0; i < counts.length; i++) {
			counts[i] = json.optJSONArray("Counts") == null ? "" : json.getJSONArray("Counts").optString(i);
		}
		backgrounds = GoodsDetail.strings(json.optJSONArray("Backgrounds"));
		list = new ActionItem(json.optJSONObject("List") == null ? new JSONObject() : json.getJSONObject("List"));
	}
}
