package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One of the featured items on a goods detail: its title, picture and the action that opens it.
 */
public final class ShopItem implements Serializable {
	public String title;
	public String imageUrl;
	public ActionItem action;

	ShopItem(JSONObject json) {
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}
}
