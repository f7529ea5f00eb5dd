package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

/**
 * Posts the comment typed on the goods detail (an answer when a comment was chosen to reply to),
 * then shows it at the top of the comments, or the server's message.
 */
final class ShopSearchOwner implements Runnable {
	final CommentSendClickListener parent;

	ShopSearchOwner(CommentSendClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		WeShopDetailPageView view = parent.view;
		String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
		// A text that no longer holds the reply prefix is no answer.
		if (!text.contains(WeShopDetailPageView.getReplyPrefix(view))) {
			WeShopDetailPageView.setReplyCommentId(view, 0);
			WeShopDetailPageView.setReplyTargetId(view, 0);
		}
		ShopSearchItem item;
		try {
			item = ApiClient.postComment(WeShopDetailPageView.getActivity(view),
					Long.parseLong(WeShopDetailPageView.getShopDetail(view).itemId), text,
					WeShopDetailPageView.getReplyCommentId(view), WeShopDetailPageView.getReplyTargetId(view), 0, "", "");
		} catch (Exception e) {
			ApiClient.logError("ShopSearchOwner", "comment failed", e);
			final String message = WeShopDetailPageView.getActivity(view).getString(R.string.networkError);
			WeShopDetailPageView.getHandler(view).post(new Runnable() {
				public void run() {
					WeShopDetailPageView.showMessage(parent.view, WeShopDetailPageView.getActivity(parent.view), message);
				}
			});
			return;
		}
		WeShopDetailPageView.getHandler(view).post(
				item.status.success ? new ShopSearchResetTask(this, item) : new ShopDetailUpdateTask(this, item));
	}
}
