package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

/**
 * Sends the comment typed on the goods detail, off the UI thread; an empty one is not sent.
 */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public CommentSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopDetailPageView.getCommentInput(view).getText().toString().trim().length() > 0) {
			new Thread(new ShopSearchOwner(this)).start();
		}
	}
}
