/*
 * Turns one JSON answer body into the goods-detail model in a single pass: the constructor reads
 * the status, then the goods' own fields into detail, the featured items, the shop, the comments,
 * the buy action, the sizes and the buyers' photos. A missing nested object is read as an empty
 * JSON object, so the shop fields and both actions fall back to opt defaults instead of failing.
 * The static strings helper turns a string array into a list, and HomePageInfo uses it too.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods in detail: its pictures, sizes and buy action, the shop that sells it with its featured
 * items and pictures, buyers' photos, and the latest comments.
 */
public final class GoodsDetail implements Serializable {
	public ApiResult status;
	public String itemId;
	public Detail detail = new Detail();
	public ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	/**
	 * Filled from the shop's "Pictures" array, not the top level; the goods' own pictures go to
	 * detail.pictures.
	 */
	public ArrayList<String> pictures;
	public Shop shop = new Shop();
	public CommentInfo commentInfo = new CommentInfo();
	public ActionItem buyAction;
	// the sizes to buy in: text shown, value the SKU id
	public ArrayList<OptionItem> skus;
	public ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

	/** The goods itself. */
	public static final class Detail implements Serializable {
		public String title;
		public String text;
		public Price price;
		public ArrayList<String> pictures;
	}

	/** The shop: its people, phone action and picture. */
	public static final class Shop implements Serializable {
		public String shopId;
		public String name;
		public long ownerUid;
		public long contactUid;
		public ActionItem phoneAction;
		public ImageInfo imageInfo = new ImageInfo();
	}

	/** Where a picture is. */
	public static final class ImageInfo implements Serializable {
		public String url;
	}

	/** The latest comments. */
	public static final class CommentInfo implements Serializable {
		public ArrayList<CommentItem> comments;
	}

	public GoodsDetail(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		// getJSONObject throws when "StatusInfo" is absent, so a body without it fails the whole
		// parse.
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		itemId = json.optString("ItemId");
		detail.title = json.optString("Title");
		detail.text = json.optString("Text");
		// A missing price is read as "0.00" before Price takes it.
		detail.price = new Price(json.optString("Price", "0.00"));
		detail.pictures = strings(json.optJSONArray("Pictures"));
		JSONArray featured = json.optJSONArray("Items");
		// The null check in the loop condition leaves items empty when "Items" is absent.
		for (int i = 0; featured != null && i < featured.length(); i++) {
			items.add(new ShopItem(featured.getJSONObject(i)));
		}
		// An absent or non-object "Shop" becomes an empty object, so the fields below come out as
		// "" and 0.
		JSONObject seller = json.optJSONObject("Shop") == null ? new JSONObject() : json.getJSONObject("Shop");
		shop.shopId = seller.optString("ShopId");
		shop.name = seller.optString("Name");
		shop.ownerUid = seller.optLong("OwnerUid");
		shop.contactUid = seller.optLong("ContactUid");
		shop.phoneAction = new ActionItem(seller.optJSONObject("PhoneAction") == null ? new JSONObject()
				: seller.getJSONObject("PhoneAction"));
		shop.imageInfo.url = seller.optString("ImageUrl");
		pictures = strings(seller.optJSONArray("Pictures"));
		commentInfo.comments = CommentItem.list(json.optJSONArray("Comments"));
		buyAction = new ActionItem(json.optJSONObject("BuyAction") == null ? new JSONObject() : json.getJSONObject("BuyAction"));
		skus = OptionItem.list(json.optJSONArray("Skus"));
		JSONArray buyers = json.optJSONArray("Photos");
		for (int i = 0; buyers != null && i < buyers.length(); i++) {
			// Each photo entry must be a JSON object, or getJSONObject throws; a missing "Uid"
			// gives 0 and a missing "ImageUrl" gives "".
			photos.add(new PhotoItem(buyers.getJSONObject(i).optLong("Uid"), buyers.getJSONObject(i).optString("ImageUrl")));
		}
	}

	/**
	 * Returns a new list, empty when array is null; optString turns non-string entries into their
	 * text form.
	 */
	static ArrayList<String> strings(JSONArray array) {
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			texts.add(array.optString(i));
		}
		return texts;
	}
}
