package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of coupons (page: null when the answer is not paged), and the coupons sent to one that
 * wait to be accepted (extraCoupons).
 */
public final class CouponListResponse {
	public ApiResult status;
	public ArrayList<CouponItem> coupons;
	public ArrayList<CouponItem> extraCoupons;
	public Paging page;

	/** The page's number and the number of pages. */
	public static final class Paging {
		public int currentPage;
		public int pageCount;
	}

	public CouponListResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		coupons = CouponItem.list(json.optJSONArray("Coupons"));
		extraCoupons = CouponItem.list(json.optJSONArray("ExtraCoupons"));
		JSONObject paging = json.optJSONObject("Page");
		if (paging != null) {
			page = new Paging();
			page.currentPage = paging.optInt("CurrentPage");
			page.pageCount = paging.optInt("PageCount");
		}
	}
}
