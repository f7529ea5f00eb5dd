package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One field of a server-defined form: its name, label, kind (ActionView's field types), value and
 * the options or images it offers.
 */
public final class FormItem implements Serializable {
	public String name;
	public String title;
	public int type;
	public String value;
	public String sourceId;
	// set on a dropdown whose options come from /action/Catalog for the dropdown before it
	public String catalogId;
	public ArrayList<OptionItem> options = new ArrayList<OptionItem>();
	public ArrayList<ImageItem> images = new ArrayList<ImageItem>();

	FormItem(JSONObject json) {
		name = json.optString("Name");
		title = json.optString("Title");
		type = json.optInt("Type");
		value = json.optString("Value");
		sourceId = json.optString("SourceId");
		catalogId = json.optString("CatalogId");
		options = OptionItem.list(json.optJSONArray("Options"));
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(new ImageItem(array.optJSONObject(i).optString("SourceId")));
		}
	}
}
