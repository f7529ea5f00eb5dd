/*
 * Shows a three-column grid that GridLoader fills on a worker thread, beside a list of filters.
 * The constructor shows a progress dialog and starts the loader at once; the loader and
 * GridRefresher reach the page, filter, item lists and flags through static accessors, and
 * onLoadSuccess posts the refresher to the main thread. The filter list is filled from the first
 * page's filters through updateHeader. Choosing a filter goes through setSelectedAction and
 * refreshList, which starts again from page 1 with clearItems set, and getExtraParams hands the
 * chosen filter's parameter on.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionLauncher;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.GridLoader;
import unnamed.GridRefresher;
import unnamed.ItemClickListener;
import unnamed.LoadingDialog;
import unnamed.PageData;
import unnamed.TextItemAdapter;

/**
 * A grid of the server's pictures, three to a row: items that open their action, or categories
 * that reload the grid for themselves; a list of city and category filters narrows it.
 */
public final class CListGridView extends FrameLayout {
	private static final int COLUMNS = 3;
	private final BaseActivity activity;
	private final ActionItem action;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	/**
	 * One Runnable instance serves every load, each on a new thread.
	 */
	private final Runnable loader = new GridLoader(this);
	private final GridView gridView;
	private final ListView filterList;
	/**
	 * This class never adds to either item list itself; they are handed out through the accessors.
	 */
	private final ArrayList imageItems = new ArrayList();
	private final ArrayList feedItems = new ArrayList();
	/**
	 * Starts empty, so the first updateHeader installs the filters.
	 */
	private ArrayList<ActionItem> header = new ArrayList<ActionItem>();
	private PageData pageData;
	private int page = 1;
	/**
	 * Set only through setFirstLoad; this class never reads it.
	 */
	private boolean firstLoad = true;
	private boolean loading;
	/**
	 * Set by refreshList before a load; it is read and changed through the accessors.
	 */
	private boolean clearItems;
	/**
	 * Null until a filter is chosen; getExtraParams then gives an empty string.
	 */
	private ActionItem selectedAction;

	public CListGridView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		this.action = action;
		inflate(activity, R.layout.grid_screen, this);
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setNumColumns(COLUMNS);
		filterList = (ListView) findViewById(R.id.filters);
		progressDialog = LoadingDialog.create(activity);
		// The dialog is shown before the worker starts, so it covers the first load.
		progressDialog.show();
		new Thread(loader).start();
	}

	/** The filters of the first page loaded. */
	public void initHeader(ArrayList<ActionItem> filters) {
		header = filters;
		// header now refers to the same list that was passed in, not a copy.
		filterList.setAdapter(new TextItemAdapter(this, header));
	}

	/** A refused load: the server's message over its actions and a retry. */
	public void showErrorResult(Activity activity, ApiResult result) {
		// The dialog is dismissed and loading cleared before the choices appear.
		progressDialog.dismiss();
		loading = false;
		// The same labels array goes both to the dialog and to its click listener.
		CharSequence[] labels = ActionLauncher.actionChoices(activity, result);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(labels, new ItemClickListener(this, result, activity, labels)).show();
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static ActionItem getAction(CListGridView view) {
		return view.action;
	}

	public static int getPage(CListGridView view) {
		return view.page;
	}

	public static void setPage(CListGridView view, int page) {
		view.page = page;
	}

	/** The chosen filter's query part, or none. */
	public static String getExtraParams(CListGridView view) {
		return view.selectedAction == null ? "" : view.selectedAction.actionParam;
	}

	public static void setPageData(CListGridView view, PageData data) {
		view.pageData = data;
	}

	public static PageData getPageData(CListGridView view) {
		return view.pageData;
	}

	public static void setFirstLoad(CListGridView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(CListGridView view) {
		return view.handler;
	}

	public static void onLoadSuccess(CListGridView view) {
		// GridRefresher runs on the main looper, so the worker thread may call this.
		view.handler.post(new GridRefresher(view));
	}

	public static Dialog getProgressDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static boolean isClearItems(CListGridView view) {
		return view.clearItems;
	}

	public static void setClearItems(CListGridView view, boolean clear) {
		view.clearItems = clear;
	}

	public static ArrayList getImageItems(CListGridView view) {
		return view.imageItems;
	}

	public static ArrayList getFeedItems(CListGridView view) {
		return view.feedItems;
	}

	/** Later pages keep the filters shown, and the choice among them. */
	public static void updateHeader(CListGridView view, ArrayList<ActionItem> filters) {
		// For example, if the first page brings four filters, they stay in place on later pages
		// even if those pages send other filters.
		if (view.header.isEmpty()) {
			view.initHeader(filters);
		}
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static int getCellSize(CListGridView view) {
		// Integer division: a 1080-pixel-wide screen gives 360, and a 1000-pixel one gives 333.
		return view.getResources().getDisplayMetrics().widthPixels / COLUMNS;
	}

	public static Runnable getLoader(CListGridView view) {
		return view.loader;
	}

	/** The chosen filter's row, found by its id: a load brings the filters anew. */
	public static int getSelectedIndex(CListGridView view) {
		// With no filter chosen the loop does not run and -1 is returned. For example, header ids
		// 5, 7 and 9 with chosen id 7 give 1; chosen id 8 gives -1.
		for (int i = 0; view.selectedAction != null && i < view.header.size(); i++) {
			if (view.header.get(i).actionId == view.selectedAction.actionId) {
				return i;
			}
		}
		return -1;
	}

	public static void setSelectedAction(CListGridView view, ActionItem filter) {
		view.selectedAction = filter;
	}

	/** Marks the chosen filter and loads the grid anew through it. */
	public static void refreshList(CListGridView view) {
		((TextItemAdapter) view.filterList.getAdapter()).notifyDataSetChanged();
		// Paging is reset and clearItems set before the thread starts, so the loader begins at
		// page 1 and replaces the old items.
		view.page = 1;
		view.clearItems = true;
		view.progressDialog.show();
		new Thread(view.loader).start();
	}
}
