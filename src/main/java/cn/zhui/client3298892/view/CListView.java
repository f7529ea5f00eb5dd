/*
 * Shows rows loaded through ApiClient.loadGroup for the item's apiName, one page per load. The
 * constructor shows the loading footer and runs the loader on a new thread. load fetches the
 * current page there and posts back to the main thread, which hides the footer and then either
 * shows an error message or appends the rows. Scroll events are passed on to a
 * LoadMoreScrollListener. The static accessors give outside code the page, page count, loading
 * flag, footer and loader.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.DataItem;
import unnamed.LoadMoreScrollListener;
import unnamed.PageData;
import unnamed.ScrollListener;
import unnamed.ToMainClickListener;

/**
 * A list of the server's rows that loads its next page when scrolled to the end; a tap on a row
 * opens its action, and the home button goes back to the home screen.
 */
public final class CListView extends FrameLayout implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ListView listView;
	private final View footerView;
	private final ScrollListener scrollListener = new LoadMoreScrollListener(this);
	/**
	 * Kept in step with the adapter: load adds each row here and its title to the adapter in the
	 * same order, so adapter position n is rows index n, which onItemClick relies on.
	 */
	private final ArrayList<DataItem> rows = new ArrayList<DataItem>();
	private final ArrayAdapter<String> adapter;
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Starts at -1, below any list position; only the static accessors read or change it.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean firstLoad = true;
	/**
	 * One Runnable serves every load, so the same task can be started on a new thread from outside
	 * through getLoader.
	 */
	private final Runnable loader = new Runnable() {
		public void run() {
			load();
		}
	};

	public CListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.list_screen, this);
		listView = (ListView) findViewById(R.id.list);
		footerView = findViewById(R.id.loading);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		findViewById(R.id.home_button).setOnClickListener(new ToMainClickListener(this));
		footerView.setVisibility(VISIBLE);
		new Thread(loader).start();
	}

	/** Loads the page due, off the UI thread, and adds its rows. */
	private void load() {
		// Set on the loading thread and cleared only in the posted task, so it stays true until
		// the main thread has applied the result.
		loading = true;
		PageData data = null;
		try {
			data = ApiClient.loadGroup(activity, item.apiName, "", page, 0, 0);
		} catch (Exception e) {
			// A thrown error leaves data null, which the posted task reports as a network error.
			ApiClient.logError("CListView", item.apiName, e);
		}
		final PageData loaded = data;
		handler.post(new Runnable() {
			public void run() {
				loading = false;
				footerView.setVisibility(GONE);
				// On failure the message is the network error text when nothing came back, else
				// the server's message; rows, pageCount and page are left as they were.
				if (loaded == null || !loaded.result.success) {
					ActionLauncher.showMessage(activity,
							loaded == null ? activity.getString(R.string.networkError) : loaded.result.message, null);
					return;
				}
				// Each successful page replaces pageCount with the server's value.
				pageCount = loaded.pageCount;
				for (DataItem row : loaded.items) {
					rows.add(row);
					adapter.add(row.title);
				}
			}
		});
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the first action of a row is launched; a row with no actions ignores the tap.
		if (!rows.get(position).actions.isEmpty()) {
			ActionLauncher.launch(activity, rows.get(position).actions.get(0), null);
		}
	}

	public static Activity getActivity(CListView view) {
		return view.activity;
	}

	public static int getLastFirstVisible(CListView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListView view, int first) {
		view.lastFirstVisible = first;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setFirstLoad(CListView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static void nextPage(CListView view) {
		view.page++;
	}

	public static View getFooterView(CListView view) {
		return view.footerView;
	}

	public static Runnable getLoader(CListView view) {
		return view.loader;
	}
}
