package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The options of a catalogue list, for a dropdown.
 */
public final class ParsedResult {
	public ApiResult status;
	public ArrayList<OptionItem> items;

	public ParsedResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		items = OptionItem.list(json.optJSONArray("Items"));
	}
}
