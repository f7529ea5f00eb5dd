/*
 * Shows a two-column grid of pictures with titles, loaded from the server page by page. reload
 * resets paging, shows a progress dialog and runs loadTask on a new thread; load fetches the page
 * and posts back to the main thread, which dismisses the dialog and updates data. GridHelper takes
 * a copy of data on each bind and draws each cell. The scroll listener and the retry and refresh
 * callbacks read and advance the paging state through the static accessors.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CListGridRefreshCallback;
import unnamed.CListGridRetryCallback;
import unnamed.CListGridScrollListener;
import unnamed.DataItem;
import unnamed.LoadingDialog;
import unnamed.PageData;

/**
 * A grid of pictures with their titles, two to a row, page by page as it is scrolled.
 */
public final class CListGridImgTxtView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final GridHelper gridHelper = new GridHelper();
	/**
	 * All rows loaded since the last reload; this class changes it only in the runnable that load
	 * posts to the main thread.
	 */
	private final ArrayList<DataItem> data = new ArrayList<DataItem>();
	private int page = 1;
	/**
	 * Taken from the last successful page; 1 until one arrives.
	 */
	private int pageCount = 1;
	/**
	 * -1 means no request index has been recorded since the last reload.
	 */
	private int lastRequestIndex = -1;
	private boolean loading;
	/**
	 * One Runnable instance serves every load; each reload runs it on a fresh thread.
	 */
	private final Runnable loadTask = new Runnable() {
		public void run() {
			load();
		}
	};

	/** Binds the items to the grid's cells: picture and title; a tap opens the item's action. */
	public final class GridHelper extends BaseAdapter {
		/**
		 * The adapter's own copy, so later changes to data reach the grid only through bind.
		 */
		private ArrayList<DataItem> cells = new ArrayList<DataItem>();

		public void bind(ArrayList<DataItem> items) {
			cells = new ArrayList<DataItem>(items);
			notifyDataSetChanged();
		}

		public int getCount() {
			return cells.size();
		}

		public Object getItem(int position) {
			return cells.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			// A recycled cell keeps its views, and its click listener is replaced below for the
			// new position.
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.grid_cell, null);
			}
			final DataItem cell = cells.get(position);
			((TextView) view.findViewById(R.id.row_title)).setText(cell.title);
			// The picture is requested at 160 by 160 and loaded at that size into the cell's image
			// view.
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, cell.imageUrl, 160, 160),
					(ImageView) view.findViewById(R.id.row_image), null, 160, 160, null, 0);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the cell's first action is launched.
					ActionLauncher.launch(activity, cell.actions.get(0), null);
				}
			});
			return view;
		}
	}

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		GridView grid = new GridView(activity);
		grid.setNumColumns(2);
		grid.setAdapter(gridHelper);
		grid.setOnScrollListener(new CListGridScrollListener(this));
		addView(grid);
		progressDialog = LoadingDialog.create(activity);
		activity.setRetryCallback(new CListGridRetryCallback(this));
		activity.setRefreshCallback(new CListGridRefreshCallback(this));
		reload(this);
	}

	/** Loads the page due, off the UI thread; the first page replaces the cells, later ones add. */
	private void load() {
		// Set on the worker thread; it is cleared on the main thread once the result is posted.
		loading = true;
		PageData loaded = null;
		try {
			// Reads page as it stands when the thread runs, so reload and prepareNextPage must set
			// it before the load starts.
			loaded = ApiClient.loadPage(activity, item, "", page, 0, "");
		} catch (Exception e) {
			// A thrown request leaves loaded null, which the posted step reports as a network
			// error.
			ApiClient.logError("CListGridImgTxtView", item.apiName, e);
		}
		final PageData result = loaded;
		handler.post(new Runnable() {
			public void run() {
				// The dialog is dismissed and loading cleared on every outcome, before the result
				// is checked.
				progressDialog.dismiss();
				loading = false;
				// On failure, data and pageCount stay as they were; a null result shows the
				// network-error string, a refused one shows the server's message.
				if (result == null || !result.result.success) {
					ActionLauncher.showMessage(activity,
							result == null ? activity.getString(R.string.networkError) : result.result.message, null);
					return;
				}
				// For example, after three pages a reload sets page to 1, so the old rows are
				// cleared before page 1's rows go in; pages 2 and up are appended.
				if (page == 1) {
					data.clear();
				}
				data.addAll(result.items);
				pageCount = result.pageCount;
				gridHelper.bind(data);
			}
		});
	}

	public static GridHelper getGridHelper(CListGridImgTxtView view) {
		return view.gridHelper;
	}

	public static ArrayList<DataItem> getData(CListGridImgTxtView view) {
		return view.data;
	}

	/** Loads the grid again from its first page. */
	public static void reload(CListGridImgTxtView view) {
		view.page = 1;
		// Paging is reset and the dialog shown before the thread starts, so load sees page 1.
		view.lastRequestIndex = -1;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static int getLastRequestIndex(CListGridImgTxtView view) {
		return view.lastRequestIndex;
	}

	public static void setLastRequestIndex(CListGridImgTxtView view, int index) {
		view.lastRequestIndex = index;
	}

	public static int getPage(CListGridImgTxtView view) {
		return view.page;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setLoading(CListGridImgTxtView view, boolean loading) {
		view.loading = loading;
	}

	public static void prepareNextPage(CListGridImgTxtView view) {
		// Only advances the counter; it starts no load.
		view.page++;
	}

	public static Dialog getProgressDialog(CListGridImgTxtView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}
}
