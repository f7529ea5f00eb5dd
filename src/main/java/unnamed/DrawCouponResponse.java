package unnamed;

import org.json.JSONObject;

/**
 * The answer to a coupon code: the coupon drawn (result), or why none was.
 */
public final class DrawCouponResponse {
	public ApiResult status;
	public CouponItem result;

	public DrawCouponResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		result = json.has("Coupon") ? new CouponItem(json.getJSONObject("Coupon")) : null;
	}
}
