package unnamed;

import android.view.View;

/**
 * Deletes one's own comment from the comment list, off the UI thread.
 */
final class CommentRemoveClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentRemoveClickListener(CommentAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new CommentApprovalTask(this)).start();
	}
}
