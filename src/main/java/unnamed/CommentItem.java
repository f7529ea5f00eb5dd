package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comment: who wrote it, when and what, with its pictures; deletable when it is one's own.
 */
public final class CommentItem implements Serializable {
	public long commentId;
	public long userId;
	public String avatarUrl;
	public String userName;
	public String time;
	public String content;
	public int badgeType;
	public ArrayList<String> pictures = new ArrayList<String>();
	public boolean deletable;
	public int approvalCount;
	// the user that an answer to this comment goes to: its writer
	public long replyId;

	CommentItem(JSONObject json) {
		commentId = json.optLong("CommentId");
		userId = json.optLong("UserId");
		avatarUrl = json.optString("AvatarUrl");
		userName = json.optString("UserName");
		time = json.optString("Time");
		content = json.optString("Content");
		badgeType = json.optInt("BadgeType");
		JSONArray images = json.optJSONArray("Pictures");
		for (int i = 0; images != null && i < images.length(); i++) {
			pictures.add(images.optString(i));
		}
		deletable = json.optBoolean("Deletable");
		approvalCount = json.optInt("ApprovalCount");
		replyId = json.optLong("ReplyId");
	}

	static ArrayList<CommentItem> list(JSONArray array) {
		ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			comments.add(new CommentItem(array.optJSONObject(i)));
		}
		return comments;
	}
}
