/*
 * Shows friends' posts in rows inflated from a single layout. Each row gets its avatar, name, text
 * and time. A row with pictures also shows a picture grid, and tapping the grid launches the
 * post's action with the activity; a row without pictures hides the grid. Two view types keep the
 * two kinds of recycled row apart.
 */
package unnamed;

import java.util.ArrayList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopFriendDynamicView;

/**
 * Friends' posts: a text row, or a row with pictures whose tap opens the item posted about.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;
	private final ArrayList<FriendDynamicList.Dynamic> dynamics;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity,
			ArrayList<FriendDynamicList.Dynamic> dynamics) {
		this.view = view;
		this.activity = activity;
		this.dynamics = dynamics;
	}

	public final int getCount() {
		return dynamics.size();
	}

	public final Object getItem(int position) {
		return dynamics.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// Two kinds of row: 0 for posts without pictures and 1 for posts with them, as
		// getItemViewType returns.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// Because the list recycles a row only for the same type, a picture post gets a row last
		// used for a picture post.
		return dynamics.get(position).pictures.isEmpty() ? 0 : 1;
	}

	public final View getView(int position, View row, ViewGroup parent) {
		final FriendDynamicList.Dynamic dynamic = dynamics.get(position);
		if (row == null) {
			// Both kinds inflate the same layout; the branch below decides whether the grid is
			// shown.
			row = LayoutInflater.from(activity).inflate(R.layout.dynamic_row, null);
		}
		RoundImageView avatar = (RoundImageView) row.findViewById(R.id.dynamic_avatar);
		if (dynamic.pictures.isEmpty()) {
			// A new holder is made on every call and is not kept on the row, so the view lookups
			// run each time.
			DynamicTextHolder text = new DynamicTextHolder(view);
			text.avatar = avatar;
			text.nickname = (TextView) row.findViewById(R.id.dynamic_name);
			text.contentView = (TextView) row.findViewById(R.id.dynamic_content);
			text.timeView = (TextView) row.findViewById(R.id.dynamic_time);
			fill(dynamic, text.nickname, text.contentView, text.timeView);
			row.findViewById(R.id.dynamic_pictures).setVisibility(View.GONE);
		} else {
			DynamicWithImagesHolder images = new DynamicWithImagesHolder(view);
			images.avatar = avatar;
			images.nickname = (TextView) row.findViewById(R.id.dynamic_name);
			images.contentView = (TextView) row.findViewById(R.id.dynamic_content);
			images.timeView = (TextView) row.findViewById(R.id.dynamic_time);
			images.imageGrid = (LayoutImageView) row.findViewById(R.id.dynamic_pictures);
			fill(dynamic, images.nickname, images.contentView, images.timeView);
			images.imageGrid.setVisibility(View.VISIBLE);
			// Loads the post's picture URLs into the grid.
			images.imageGrid.setImageResource(activity, dynamic.pictures);
			// Each call sets a new listener that holds this position's post, so a tap on a reused
			// row launches the action of the post it now shows.
			images.imageGrid.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ActionLauncher.launch(activity, dynamic.action, null);
				}
			});
		}
		// An empty avatar URL skips loading; otherwise an image URL sized to 80 is loaded into the
		// round view at 80 by 80.
		if (!dynamic.avatarUrl.equals("")) {
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, dynamic.avatarUrl, 80), avatar, 80, 80, null, 0);
		}
		return row;
	}

	/**
	 * Sets the three text fields that both kinds of row share.
	 */
	private static void fill(FriendDynamicList.Dynamic dynamic, TextView name, TextView content, TextView time) {
		name.setText(dynamic.nickname);
		content.setText(dynamic.content);
		time.setText(dynamic.time);
	}
}
