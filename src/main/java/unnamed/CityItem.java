/*
 * Holds a city's or shop category's id and name. list builds items in bulk from a JSON array, and
 * a Parcel carries an item between Android components by writing and then reading the fields in
 * the same order: id, then name.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A city, or a category of shops: its id and name.
 */
public final class CityItem implements Serializable, Parcelable {
	public int id;
	public String name;

	/**
	 * Reads id before name, the order writeToParcel writes them; if either side changed its order,
	 * the two fields would be read back wrongly.
	 */
	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in.readInt(), in.readString());
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};

	CityItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Turns each element's Id and Name into an item, in array order. A null array gives an empty
	 * list, and a missing key gives 0 or an empty string.
	 */
	static ArrayList<CityItem> list(JSONArray array) {
		ArrayList<CityItem> items = new ArrayList<CityItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			items.add(new CityItem(json.optInt("Id"), json.optString("Name")));
		}
		return items;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}
}
