/*
 * Lists the user's orders a page at a time. The constructor starts a thread that loads page 1.
 * Scrolling to the end calls loadMore, which raises pageIndex and loads again unless a load is
 * running or the last page has come. handleLoadSuccess runs on the loading thread: it marks a
 * short page as the last one and posts the list update to the main thread. Any activity result
 * clears the list and reloads from page 1.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.XListView;
import unnamed.ActivityResultListener;
import unnamed.AdapterCallback;
import unnamed.OrderDismissListener;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListResult;
import unnamed.OrderListUpdateRunnable;
import unnamed.OrderLoadRunnable;
import unnamed.OrderMainClickListener;

/**
 * My orders (the opening action's FilterType picks which), 20 a page: each with its goods, total
 * and the actions its state allows; a tap opens its detail. An action that was run loads them again.
 */
public final class WeShopMyOrderView extends FrameLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final XListView listView;
	/**
	 * Orders build up across pages; only reload clears them.
	 */
	private final ArrayList orders = new ArrayList();
	private OrderListResult orderResult;
	private OrderListAdapter adapter;
	/**
	 * Pages count from 1; loadMore raises it before each further load, and reload sets it back.
	 */
	private int pageIndex = 1;
	/**
	 * It is volatile so that a value written by setLoading on one thread is seen by loadMore on
	 * another.
	 */
	private volatile boolean loading;
	private final AdapterCallback adapterCallback = new AdapterCallback() {
		public void loadMore() {
			// Skipping while a load is running keeps the same page from being requested twice, and
			// skipping after the last page stops requests beyond it.
			if (!loading && !listView.isLastPage) {
				pageIndex++;
				new Thread(new OrderLoadRunnable(WeShopMyOrderView.this)).start();
			}
		}
	};
	private final ActivityResultListener actionListener = new ActivityResultListener() {
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Every result reloads the list, whatever its request or result code.
			reload();
		}
	};

	public WeShopMyOrderView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_my_orders, this);
		listView = new XListView(activity);
		listView.setLoadMoreListener(adapterCallback);
		((FrameLayout) findViewById(R.id.my_orders_list)).addView(listView);
		findViewById(R.id.my_orders_home).setOnClickListener(new OrderMainClickListener(this));
		activity.setResultListener(actionListener);
		// The first page loads off the main thread.
		new Thread(new OrderLoadRunnable(this)).start();
	}

	private void reload() {
		// The old orders are cleared before the page resets, so reloaded pages are not appended to
		// stale ones.
		orders.clear();
		pageIndex = 1;
		// The loading indicator shows again until the reloaded page is drawn.
		getLoadingView(this).setVisibility(VISIBLE);
		new Thread(new OrderLoadRunnable(this)).start();
	}

	/** Shows an order's delivery, payment and total. */
	public void displayOrder(OrderInfo info) {
		// The delivery method, payment method and total each appear on their own line of the
		// alert.
		showMessage(this, activity, info.deliveryMethod + "\n" + info.payMethod + "\n" + info.totalPrice);
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static OrderListResult getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, OrderListResult result) {
		view.orderResult = result;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static int getPageIndex(WeShopMyOrderView view) {
		return view.pageIndex;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static AdapterCallback getAdapterCallback(WeShopMyOrderView view) {
		return view.adapterCallback;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.findViewById(R.id.my_orders_loading);
	}

	/** A page has come, on the loading thread: a short one is the last; the list shows it. */
	public static void handleLoadSuccess(final WeShopMyOrderView view) {
		// A full page of 20 leaves more to load and a shorter page ends it. For example, 13 orders
		// mark the last page; if the final page holds exactly 20, one more request follows, and
		// its 0 orders then mark the last page.
		view.listView.isLastPage = view.orderResult.orders.size() < 20;
		// Views may only be touched on the main thread, so both steps are posted there; they run
		// in the order posted, so the list is refreshed before the load-more footer stops.
		view.handler.post(new OrderListUpdateRunnable(view));
		view.handler.post(new Runnable() {
			public void run() {
				view.listView.stopLoadMore();
			}
		});
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		// Shows the message in a titled alert whose OK listener receives this view.
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderDismissListener(view)).show();
	}

	public static ActivityResultListener getActionListener(WeShopMyOrderView view) {
		return view.actionListener;
	}
}
