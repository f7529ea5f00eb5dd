package unnamed;

import org.json.JSONObject;

/**
 * How many of my orders are unpaid, paid, shipped, received, and in refund or dispute.
 */
public final class OrderCountResult {
	public ApiResult status;
	public int unpaidCount;
	public int paidCount;
	public int shippedCount;
	public int receivedCount;
	public int refundsCount;

	public OrderCountResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		unpaidCount = json.optInt("Unpaid");
		paidCount = json.optInt("Paid");
		shippedCount = json.optInt("Shipped");
		receivedCount = json.optInt("Received");
		refundsCount = json.optInt("Refunds");
	}
}
