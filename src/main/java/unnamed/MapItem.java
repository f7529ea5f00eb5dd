package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A place: its name, where it is (decimal degrees as text, "" when unknown), and how to reach it.
 */
public final class MapItem implements Serializable {
	public String latitude = "";
	public String longitude = "";
	public String name = "";
	public String address = "";
	public String website = "";
	public String phone = "";
	// "latitude,longitude", for a map picture
	public String coordinates = "";

	MapItem() {
	}

	MapItem(JSONObject json) {
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		name = json.optString("Name");
		address = json.optString("Address");
		website = json.optString("Website");
		phone = json.optString("Phone");
		coordinates = latitude + "," + longitude;
	}
}
