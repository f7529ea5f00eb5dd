package unnamed;

import org.json.JSONObject;

/**
 * How many of my orders are unpaid, paid, shipped, received, and in refund or dispute.
 */
public final class OrderCountResult {
	public ApiResult status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		firstCount = json.optInt("Unpaid");
		secondCount = json.optInt("Paid");
		thirdCount = json.optInt("Shipped");
		fourthCount = json.optInt("Received");
		fifthCount = json.optInt("Refunds");
	}
}
