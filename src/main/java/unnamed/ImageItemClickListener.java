/*
 * Handles clicks in two modes chosen by the constructor. In grid mode it launches the grid item's
 * first action through the adapter's activity. Otherwise it opens ImageViewDialogActivity with the
 * image item's source ID as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.ImageViewDialogActivity;
import cn.zhui.client3298892.view.ActionView;

public final class ImageItemClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ImageItem item;
	
	private ImageItemAdapter grid;
	private DataItem gridItem;

	/** A cell of the image grid: a tap opens the item's first action. */
	ImageItemClickListener(ImageItemAdapter grid, DataItem item) {
		this.grid = grid;
		this.gridItem = item;
	}

	public ImageItemClickListener(ActionView actionView, ImageItem item) {
		this.actionView = actionView;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// Only the grid constructor sets gridItem, so this branch never runs for listeners built
		// with an ActionView.
		if (gridItem != null) {
			ActionLauncher.launch(grid.activity, gridItem.actions.get(0), null);
			return;
		}
		final Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
