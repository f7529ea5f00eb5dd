/*
 * Shows a shop's goods in a list, paired two to a row. bindData stores the activity and action,
 * registers a refresh callback and shows the first result. A refresh posts a refresher to the UI
 * thread, and refresh then fetches the shop page on a new thread. A successful result is shown
 * through the same show method, on the UI thread.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.RefreshCallback;
import unnamed.ServerConfig;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItem;
import unnamed.ShopHomeRefresher;
import unnamed.ShopHomeResult;

/**
 * A shop's home: its goods, two to a row; refresh loads them again.
 */
public final class WeShopShopHomeView extends FrameLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ListView list;
	private BaseActivity activity;
	private ActionItem item;

	public WeShopShopHomeView(Context context) {
		super(context);
		list = new ListView(context);
		addView(list);
	}

	/**
	 * Must run before any refresh, because refresh reads the activity and item stored here.
	 */
	public void bindData(BaseActivity activity, ActionItem item, ShopHomeResult home) {
		this.activity = activity;
		this.item = item;
		// A refresh request is posted to the main-looper handler, which runs ShopHomeRefresher for
		// this view.
		activity.setRefreshCallback(new RefreshCallback() {
			public void onRefresh() {
				handler.post(new ShopHomeRefresher(WeShopShopHomeView.this));
			}
		});
		show(home);
	}

	private void show(ShopHomeResult home) {
		// The activity title follows the shop name on each load.
		activity.setTitle(home.name);
		ArrayList<ShopHomeItem> rows = new ArrayList<ShopHomeItem>();
		// Goods are paired: 5 goods give rows (0,1), (2,3) and (4,null), so the last row may have
		// no right item.
		for (int i = 0; i < home.goods.size(); i += 2) {
			ShopHomeItem row = new ShopHomeItem(this);
			row.leftGoods = home.goods.get(i);
			row.rightGoods = i + 1 < home.goods.size() ? home.goods.get(i + 1) : null;
			rows.add(row);
		}
		// A new adapter is set on each load, replacing the old rows.
		list.setAdapter(new ShopHomeAdapter(this, activity, rows));
	}

	public static int getScreenWidth(WeShopShopHomeView view) {
		// Width in pixels of the current display, for the adapter to size the two-column cells.
		return view.getResources().getDisplayMetrics().widthPixels;
	}

	/** Loads the shop's goods again, off the UI thread, and shows them. */
	public static void refresh(final WeShopShopHomeView view) {
		// The request reuses the action's parameters and adds the common parameters.
		final String url = ServerConfig.getServerUrl(view.activity, "") + "/weshop/shop/wsindex." + ServerConfig.pageExtension
				+ "?" + view.item.actionParam + ServerConfig.getCommonParams(view.activity);
		new Thread(new Runnable() {
			public void run() {
				try {
					// The request runs on the new thread, and only a successful result is posted
					// to the UI thread to be shown.
					final ShopHomeResult home = new ShopHomeResult(HttpClient.request(view.activity, url, 0, false, false));
					if (home.status.success) {
						view.handler.post(new Runnable() {
							public void run() {
								view.show(home);
							}
						});
					}
				} catch (Exception e) {
					// Failures are logged with the url and the goods shown stay as they were.
					ApiClient.logError("WeShopShopHomeView", url, e);
				}
			}
		}).start();
	}
}
