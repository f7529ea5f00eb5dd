/*
 * Parses a server answer body into a form. The StatusInfo node is required and becomes an
 * ApiResult, then the title, layout type, each FormItems entry and the Actions list are read.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A form from the server: its title, layout type (0 lists the fields), fields and buttons.
 */
public final class ApiResponse implements Serializable {
	public ApiResult status;
	public String title;
	public int layoutType;
	public ArrayList<FormItem> formItems = new ArrayList<FormItem>();
	public ArrayList<ActionItem> actions;

	public ApiResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		layoutType = json.optInt("LayoutType");
		JSONArray items = json.optJSONArray("FormItems");
		// A missing FormItems array leaves formItems empty rather than null.
		for (int i = 0; items != null && i < items.length(); i++) {
			formItems.add(new FormItem(items.getJSONObject(i)));
		}
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
