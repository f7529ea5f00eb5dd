/*
 * List adapter over ActionItem objects for the image viewer's menu. Each row is inflated from
 * menu_action_item once and then reused through an ImageViewHolder kept in the view's tag. Type
 * 100 shows the browser label and goes to the main screen through MainNavigationClickListener.
 * Type 105 shows the main label and starts ImageRemoveTask through ImageViewerOpenClickListener.
 * Rows of other types are left as they were.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.ImageViewerActivity;
import cn.zhui.client3298892.R;

import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter
{
	final ImageViewerActivity activity;
	
	/**
	 * Package-visible so MainNavigationClickListener can start activities from it.
	 */
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public ImageAdapter(ImageViewerActivity activity, Context context, ArrayList items)
	{
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The item id is the position.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		// A recycled row whose tag is absent or of another type is inflated anew instead of being
		// cast.
		if (convertView == null || convertView.getTag() == null 
				|| convertView.getTag() instanceof ImageViewHolder == false) {
			holder = new ImageViewHolder(this);

			convertView = inflater.inflate(R.layout.menu_action_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.img);
			holder.title = (TextView)convertView.findViewById(R.id.title);

			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder)convertView.getTag();
		}

		ActionItem item = (ActionItem) items.get(position);
		switch (item.actionType) {
			case 100:
				holder.icon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.bg_button_image));
				holder.title.setText(activity.getResources().getString(R.string.dialog_menu_browser));

				convertView.setOnClickListener(new MainNavigationClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.bg_button_main));
				holder.title.setText(activity.getResources().getString(R.string.text_main));

				convertView.setOnClickListener(new ImageViewerOpenClickListener(this));
				break;
		}

		return convertView;
	}
}
