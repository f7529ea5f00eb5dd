package cn.zhui.client3298892.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * What friends have posted: text, or text with pictures that open the item posted about.
 */
public final class WeShopFriendDynamicView extends FrameLayout {
	private final ListView list;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		list = new ListView(context);
		addView(list);
	}

	public void setData(BaseActivity activity, FriendDynamicList dynamics) {
		list.setAdapter(new FriendDynamicAdapter(this, activity, dynamics.dynamics));
	}
}
