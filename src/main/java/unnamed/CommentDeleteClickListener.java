package unnamed;

import android.view.View;

/**
 * Deletes one's own comment on the goods detail, off the UI thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final CommentItem item;
	final int position;

	CommentDeleteClickListener(CommentAdapter2 adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
