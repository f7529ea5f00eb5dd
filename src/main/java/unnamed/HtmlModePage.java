package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The web app of HTML mode, as the server sets it: its start page, whether its floating buttons
 * show, whether a touch on the page brings them back, and the icon hint with its action.
 */
public final class HtmlModePage {
	public ApiResult status;
	public String url;
	public boolean showNavigation;
	public boolean restoreOnTouch;
	public String iconUrl;
	// 0: a tap on the icon opens its first action
	public int clickType;
	public ArrayList<ActionItem> actions;

	public HtmlModePage(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		url = json.optString("Url");
		showNavigation = json.optBoolean("ShowNavigation");
		restoreOnTouch = json.optBoolean("RestoreOnTouch");
		iconUrl = json.optString("IconUrl");
		clickType = json.optInt("ClickType");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
