package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client3298892.OptionListActivity;

/**
 * Menu entry: a label, plus a type that picks its click action. In a form, an option of a dropdown
 * or checkbox group: the text shown and the value sent.
 */
public final class OptionItem implements Serializable {
	String label = "";
	int type = 0;

	public OptionItem(OptionListActivity activity, String label, int type) {
		this.label = label;
		this.type = type;
	}

	public String text;
	public String value;

	OptionItem(JSONObject json) {
		this.text = json.optString("Text");
		this.value = json.optString("Value");
	}

	static ArrayList<OptionItem> list(JSONArray array) {
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new OptionItem(array.optJSONObject(i)));
		}
		return items;
	}
}
