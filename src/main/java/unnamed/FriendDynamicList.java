/*
 * Parses a friends' posts answer: the status, then one Dynamic for each element of Items. Each
 * Dynamic gets its writer's nickname and avatar, its text and time, its picture URLs and the
 * action it opens.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What friends have posted: each with its writer, text, time and pictures, and the item it is on.
 */
public final class FriendDynamicList implements Serializable {
	public ApiResult status;
	public ArrayList<Dynamic> dynamics = new ArrayList<Dynamic>();

	/** One post. */
	public static final class Dynamic implements Serializable {
		public String nickname;
		public String avatarUrl;
		public String content;
		public String time;
		public ArrayList<String> pictures;
		public ActionItem action;
	}

	public FriendDynamicList(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		// A missing Items array leaves dynamics empty; an element that is not an object makes
		// getJSONObject throw, and the whole parse fails.
		JSONArray posts = json.optJSONArray("Items");
		for (int i = 0; posts != null && i < posts.length(); i++) {
			JSONObject post = posts.getJSONObject(i);
			Dynamic dynamic = new Dynamic();
			dynamic.nickname = post.optString("Nickname");
			dynamic.avatarUrl = post.optString("AvatarUrl");
			dynamic.content = post.optString("Content");
			dynamic.time = post.optString("Time");
			// The adapter picks the kind of row by whether this list is empty.
			dynamic.pictures = GoodsDetail.strings(post.optJSONArray("Pictures"));
			// A missing Action object becomes an empty one, so action is never null when the
			// adapter launches it from a grid tap.
			dynamic.action = new ActionItem(post.optJSONObject("Action") == null ? new JSONObject() : post.getJSONObject("Action"));
			dynamics.add(dynamic);
		}
	}
}
