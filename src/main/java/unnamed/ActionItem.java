package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One server-defined action: what to open (actionType) and with which parameters.
 */
public final class ActionItem implements Serializable {
	public int actionType;
	public String title = "";
	public String apiName = "";
	public String actionParam = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	// false keeps the opened screen out of the history stack
	public boolean keepHistory = true;
	// the server to ask, "" for the app's own
	public String server = "";
	// seconds an answer may be reused; below 0 it is not cached
	public int cacheTime;
	// a menu row's icon, when no rule picks one
	public String imageUrl = "";
	// a filter's icon: 10 city, 11 category
	public int iconType;
	// the action a map marker's second tap opens
	public boolean isDefault;
	// the address a list of comments is read from
	public String url = "";
	// an evaluation kept as a comment, rather than one that finishes an order
	public boolean saveMode;
	// the result code that a payment list returns when paid, and what its pay request adds to the query
	public int uiControl;
	public String extraParams = "";
	// set once the user has confirmed the action; cleared to grey out an action already asked for
	public boolean confirmed;
	public boolean enabled = true;
	// the tab shown, among tabs
	public boolean selected;

	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		actionType = json.optInt("ActionType");
		title = json.optString("Title");
		apiName = json.optString("ApiName");
		actionParam = json.optString("ActionParam");
		zid = json.optInt("Zid");
		actionId = json.optInt("ActionId");
		sourceId = json.optString("SourceId");
		keepHistory = json.optBoolean("KeepHistory", true);
		server = json.optString("Server");
		cacheTime = json.optInt("CacheTime");
		imageUrl = json.optString("ImageUrl");
		iconType = json.optInt("IconType");
		isDefault = json.optBoolean("IsDefault");
		saveMode = json.optBoolean("SaveMode");
		uiControl = json.optInt("UIControl");
		extraParams = json.optString("ExtraParams");
		url = json.optString("Url");
		selected = json.optBoolean("Selected");
	}

	static ArrayList<ActionItem> list(JSONArray array) {
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ActionItem(array.optJSONObject(i)));
		}
		return items;
	}
}
