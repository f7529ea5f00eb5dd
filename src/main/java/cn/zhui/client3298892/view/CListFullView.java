/*
 * Shows a paged list of rows that a load task fetches off the UI thread. The list, loading view,
 * paging counters and row lists live here, and the load task, scroll listener, update task and the
 * retry and refresh callbacks reach them through the static accessors that take the view. The
 * constructor registers those callbacks on the activity and starts the first load through reload,
 * which resets paging and runs the load task on a new thread. updateList hands the row update to
 * the main-thread handler.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiResult;
import unnamed.CListFullLoadTask;
import unnamed.CListFullRefreshCallback;
import unnamed.CListFullRetryCallback;
import unnamed.CListFullScrollListener;
import unnamed.CListFullUpdateTask;
import unnamed.PageData;
import unnamed.ScrollListener;

/**
 * A list of the server's data rows, or of its feed rows, page by page as it is scrolled; retry,
 * reload and refresh come from the screen's menus.
 */
public final class CListFullView extends FrameLayout implements AbsListView.OnScrollListener {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ListView listView;
	private final View loadingView;
	/**
	 * One Runnable instance serves every load; each reload runs it on a fresh thread.
	 */
	private final Runnable loadTask = new CListFullLoadTask(this);
	private final ScrollListener scrollListener = new CListFullScrollListener(this);
	/**
	 * This class never adds to either row list itself; they are handed out through getActionItems
	 * and getFeedItems.
	 */
	private final ArrayList actionItems = new ArrayList();
	private final ArrayList feedItems = new ArrayList();
	/**
	 * Set through setResult; while it is null, getPageCount reports one page.
	 */
	private PageData result;
	/**
	 * Starts at 1 with firstPage true; prepareNextPage moves both on, and reload puts both back.
	 */
	private int page = 1;
	private boolean firstPage = true;
	private boolean loading;
	/**
	 * -1 means no request index has been recorded since the last reload.
	 */
	private int lastRequestIndex = -1;

	public CListFullView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.list_screen, this);
		// The shared list layout carries a home button that this view hides.
		findViewById(R.id.home_button).setVisibility(GONE);
		listView = (ListView) findViewById(R.id.list);
		loadingView = findViewById(R.id.loading);
		listView.setOnScrollListener(this);
		// Both callbacks are set on the activity before the first load starts.
		activity.setRetryCallback(new CListFullRetryCallback(this));
		activity.setRefreshCallback(new CListFullRefreshCallback(this));
		reload(this);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only the first visible row and the two counts are passed on; the AbsListView argument is
		// dropped.
		scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	/**
	 * Changes of scroll state are ignored; paging is driven from onScroll alone.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** A refused load: the server's message over its actions and a retry. */
	public void showResult(final ApiResult status) {
		// The loading view is hidden before the message shows, so it does not sit over it.
		loadingView.setVisibility(GONE);
		ActionLauncher.showActions(activity, status, new Runnable() {
			public void run() {
				// A retry starts again from the first page, through reload.
				reload(CListFullView.this);
			}
		});
	}

	public static Context getContext(CListFullView view) {
		return view.activity;
	}

	public static String getApiName(CListFullView view) {
		return view.item.apiName;
	}

	/** 0: data rows, 1: feed rows, as the item's parameter asks. */
	public static int getListType(CListFullView view) {
		// For example, an actionParam of "a=2&ListType=1" gives 1; without that text it gives 0.
		return view.item.actionParam.contains("ListType=1") ? 1 : 0;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static int getPageCount(CListFullView view) {
		return view.result == null ? 1 : view.result.pageCount;
	}

	/**
	 * For example, after the first page, page goes from 1 to 2 and firstPage turns false; nothing
	 * is loaded here.
	 */
	public static void prepareNextPage(CListFullView view) {
		view.page++;
		view.firstPage = false;
	}

	public static boolean isFirstPage(CListFullView view) {
		return view.firstPage;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static void setResult(CListFullView view, PageData result) {
		view.result = result;
	}

	public static PageData getResult(CListFullView view) {
		return view.result;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	/** The loaded rows go to the list, on the UI thread. */
	public static void updateList(CListFullView view) {
		// The update task runs on the main looper, so the load thread may call this.
		view.handler.post(new CListFullUpdateTask(view));
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getLoadingView(CListFullView view) {
		return view.loadingView;
	}

	public static Runnable getLoadTask(CListFullView view) {
		return view.loadTask;
	}

	public static ArrayList getActionItems(CListFullView view) {
		return view.actionItems;
	}

	public static ArrayList getFeedItems(CListFullView view) {
		return view.feedItems;
	}

	public static int getItemLayout(CListFullView view) {
		return R.layout.list_row;
	}

	/** Redraws the rows shown. */
	public static void refresh(CListFullView view) {
		// With no adapter yet, or one that is not a BaseAdapter, nothing happens.
		if (view.listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** Loads the list again from its first page. */
	public static void reload(CListFullView view) {
		// Paging is reset before the thread starts, so the load task sees page 1 and an empty
		// request index.
		view.page = 1;
		view.firstPage = true;
		view.lastRequestIndex = -1;
		view.loadingView.setVisibility(VISIBLE);
		new Thread(view.loadTask).start();
	}

	public static int getLastRequestIndex(CListFullView view) {
		return view.lastRequestIndex;
	}

	public static void setLastRequestIndex(CListFullView view, int index) {
		view.lastRequestIndex = index;
	}
}
