package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of comments, and where it stands among the pages.
 */
public final class CommentPage {
	public ApiResult status;
	public ArrayList<CommentItem> comments;
	public Paging paging = new Paging();

	/** The page's number and the number of pages. */
	public static final class Paging {
		public int page;
		public int pageCount;
	}

	public CommentPage(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		comments = CommentItem.list(json.optJSONArray("Comments"));
		paging.page = json.optInt("Page", 1);
		paging.pageCount = json.optInt("PageCount", 1);
	}
}
