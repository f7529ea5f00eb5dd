package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order in detail: its rows, the actions on the whole order, how it is delivered and paid, and
 * its receiver.
 */
public final class OrderDetailData {
	public ApiResult status;
	public ArrayList<ActionItem> actions;
	public ArrayList<OrderItemData> items = new ArrayList<OrderItemData>();
	public OrderInfo orderInfo;
	public ReceiverAddress receiver;

	public OrderDetailData(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
		JSONArray rows = json.optJSONArray("Items");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			items.add(new OrderItemData(rows.getJSONObject(i)));
		}
		orderInfo = new OrderInfo(json.optJSONObject("OrderInfo") == null ? new JSONObject() : json.getJSONObject("OrderInfo"));
		receiver = new ReceiverAddress(json.optJSONObject("Receiver") == null ? new JSONObject() : json.getJSONObject("Receiver"));
	}
}
