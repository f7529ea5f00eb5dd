package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of goods, and where it stands among the pages.
 */
public final class GoodsList {
	public ApiResult result;
	public ArrayList<GoodsInfo> items = new ArrayList<GoodsInfo>();
	public Page page;

	/** The page's number and the number of pages. */
	public static final class Page {
		public int pageIndex;
		public int pageCount;
	}

	public GoodsList(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ApiResult(json.getJSONObject("StatusInfo"));
		JSONArray goods = json.optJSONArray("Items");
		for (int i = 0; goods != null && i < goods.length(); i++) {
			items.add(new GoodsInfo(goods.getJSONObject(i)));
		}
		if (json.has("PageIndex")) {
			page = new Page();
			page.pageIndex = json.getInt("PageIndex");
			page.pageCount = json.getInt("PageCount");
		}
	}
}
