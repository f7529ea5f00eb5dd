/*
 * Parses a shop's home page reply into its status, name and goods list. StatusInfo is required and
 * throws when absent; a missing Name gives empty text, and a missing Goods array reaches
 * GoodsInfo.list as null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A shop's home: its name and its goods.
 */
public final class ShopHomeResult implements Serializable {
	public ApiResult status;
	public String name;
	public ArrayList<GoodsInfo> goods;

	public ShopHomeResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		name = json.optString("Name");
		goods = GoodsInfo.list(json.optJSONArray("Goods"));
	}
}
