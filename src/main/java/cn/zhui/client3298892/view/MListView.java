/*
 * Shows a goods list in an XListView, one page per request. The constructor and loadMore both go
 * through loadData. loadData marks the view as loading, runs MListLoadTask on a new thread and
 * then stops the list's load-more indicator on the main thread. refreshList posts MListUpdater to
 * show what was loaded. The static accessors give those tasks the page numbers, result, items and
 * adapter.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.GoodsList;
import unnamed.MListAdapter;
import unnamed.MListLoadTask;
import unnamed.MListUpdater;

/**
 * A list of goods, 20 to a page; its footer, or reaching its last row, loads the next page.
 */
public final class MListView extends FrameLayout implements AdapterCallback {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final XListView listView;
	private int pageIndex = 1;
	private int pageCount = 1;
	private GoodsList listResult;
	private List items = new ArrayList();
	private MListAdapter listAdapter;
	/**
	 * Volatile because it is written on the loading thread and read on the main thread in
	 * loadMore.
	 */
	private volatile boolean loading;

	public MListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		listView = new XListView(activity);
		listView.setLoadMoreListener(this);
		addView(listView);
		loadData(this);
	}

	/** The next page, unless the last is shown or one is on its way. */
	public void loadMore() {
		// The page index is advanced only when the guard passes, so repeated requests during a
		// load ask for no extra page.
		if (!listView.isLastPage && !loading) {
			pageIndex++;
			loadData(this);
		}
	}

	/** Loads the page due, off the UI thread. */
	public static void loadData(final MListView view) {
		// Set before the thread starts, so a loadMore arriving in the meantime is turned away.
		view.loading = true;
		new Thread(new Runnable() {
			public void run() {
				// Run on this same thread, so loading stays true for the whole task.
				new MListLoadTask(view).run();
				view.loading = false;
				// The load-more indicator is stopped after every task that returns, whatever it
				// loaded.
				view.uiHandler.post(new Runnable() {
					public void run() {
						view.listView.stopLoadMore();
					}
				});
			}
		}).start();
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(MListView view) {
		return view.item;
	}

	public static int getPageIndex(MListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(MListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(MListView view) {
		return view.pageCount;
	}

	public static void setPageCount(MListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void setListResult(MListView view, GoodsList result) {
		view.listResult = result;
	}

	public static GoodsList getListResult(MListView view) {
		return view.listResult;
	}

	public static Handler getUiHandler(MListView view) {
		return view.uiHandler;
	}

	public static XListView getListView(MListView view) {
		return view.listView;
	}

	/** Shows the page loaded, on the UI thread. */
	public static void refreshList(MListView view) {
		view.uiHandler.post(new MListUpdater(view));
	}

	public static List getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, List items) {
		view.items = items;
	}

	public static MListAdapter getListAdapter(MListView view) {
		return view.listAdapter;
	}

	public static void setListAdapter(MListView view, MListAdapter adapter) {
		view.listAdapter = adapter;
	}

	public static AdapterCallback getAdapterCallback(MListView view) {
		return view;
	}
}
