/*
 * Each loadHistory call starts a new thread running a HistoryTask for the held list view.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopMessageHistroyListView;

public class HistoryLoader {

	public final WeShopMessageHistroyListView listView;

	public HistoryLoader(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	public void loadHistory() {
		new Thread(new HistoryTask(this)).start();
	}
}
