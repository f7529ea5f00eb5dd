/*
 * A list of previously sent messages that starts loading its history as soon as it is constructed.
 */
package cn.zhui.client3298892.view;

import android.content.Context;
import android.widget.ListView;

import unnamed.HistoryLoader;

/**
 * The messages one has sent before.
 */
public final class WeShopMessageHistroyListView extends ListView {
	public WeShopMessageHistroyListView(Context context) {
		super(context);
		new HistoryLoader(this).loadHistory();
	}
}
