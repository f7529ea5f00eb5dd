/*
 * Holds one saved receiver address and builds it from the server's JSON, either one object or a
 * whole array. The string fields start as empty text, so an address made with the no-argument
 * constructor shows blanks rather than null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One receiver address: its province, city and district ids (0: not chosen) and their names
 * (region), the street address, the receiver, the phone numbers and whether it is the default.
 */
public final class ReceiverAddress implements Serializable {
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	public String region = "";
	public String address = "";
	public String postCode = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public String fullAddress = "";
	public boolean isDefault;

	public ReceiverAddress() {
	}

	ReceiverAddress(JSONObject json) {
		// optInt and optString turn missing keys into 0 and empty text, so a partial object still
		// yields an address.
		id = json.optInt("Id");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		region = json.optString("Region");
		address = json.optString("Address");
		postCode = json.optString("PostCode");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		areaCode = json.optString("AreaCode");
		phoneNumber = json.optString("PhoneNumber");
		phoneExt = json.optString("PhoneExt");
		// Joins region and address with one space: region "A" and address "B 1" give "A B 1". When
		// both are missing it is a single space.
		fullAddress = region + " " + address;
		isDefault = json.optBoolean("IsDefault");
	}

	static ArrayList<ReceiverAddress> list(JSONArray array) {
		ArrayList<ReceiverAddress> addresses = new ArrayList<ReceiverAddress>();
		// A null array gives an empty list; the null test sits in the loop condition, so no
		// element is read when it fails.
		for (int i = 0; array != null && i < array.length(); i++) {
			addresses.add(new ReceiverAddress(array.optJSONObject(i)));
		}
		return addresses;
	}
}
