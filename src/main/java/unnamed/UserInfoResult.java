package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user centre: who I am, whether my account entry is hidden ("1") in the options, the goods
 * categories to open, and a section of goods (detail.content).
 */
public final class UserInfoResult implements Serializable {
	public ApiResult status;
	public UserInfo userInfo;
	public String hideAccount;
	public ArrayList<GoodsCategory> categories = new ArrayList<GoodsCategory>();
	public Detail detail;

	/** What the centre shows below its entries. */
	public static final class Detail implements Serializable {
		public Content content;
	}

	/** A titled section of goods. */
	public static final class Content implements Serializable {
		public String title;
		public ArrayList<GoodsInfo> items;
	}

	public UserInfoResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		userInfo = new UserInfo(json.optJSONObject("UserInfo") == null ? new JSONObject() : json.getJSONObject("UserInfo"));
		hideAccount = json.optString("HideAccount", "0");
		JSONArray given = json.optJSONArray("Categories");
		for (int i = 0; given != null && i < given.length(); i++) {
			categories.add(new GoodsCategory(given.getJSONObject(i)));
		}
		JSONObject section = json.optJSONObject("Content");
		if (section != null) {
			detail = new Detail();
			detail.content = new Content();
			detail.content.title = section.optString("Title");
			detail.content.items = GoodsInfo.list(section.optJSONArray("Goods"));
		}
	}
}
