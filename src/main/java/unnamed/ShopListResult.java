package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of shops near by, the categories to choose among, and the screen's title (extras).
 */
public final class ShopListResult {
	public ApiResult status;
	public Paging paging = new Paging();
	public ArrayList<ShopInfo> shops;
	public ArrayList<CityItem> categories;
	public String extras;

	/** The page's number and the number of pages. */
	public static final class Paging {
		public int currentPage;
		public int totalPages;
	}

	public ShopListResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		paging.currentPage = json.optInt("Page", 1);
		paging.totalPages = json.optInt("PageCount", 1);
		shops = ShopInfo.list(json.optJSONArray("Items"));
		categories = CityItem.list(json.optJSONArray("Categories"));
		extras = json.optString("Title");
	}
}
