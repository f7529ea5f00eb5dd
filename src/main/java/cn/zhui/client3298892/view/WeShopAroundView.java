/*
 * Lists nearby shops page by page, with a category popup and a search box to narrow them. The
 * constructor sets up the list, the search field and the popup, then starts AroundShopsLoadTask on
 * a new thread. loadMore in the inner AroundScroll starts the same task again for the next page.
 * Results come back through setResult and postLoaded, which post their work to the main-thread
 * handler: categories are filled once, from the first result that carries them, and the list
 * update is left to AroundShopsLoadedRunnable. Page, keyword, category and the loading flag are
 * shared between threads through static getters and setters, and isCurrent lets a finished load
 * check that none of them changed while it ran.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.AroundCategoryAdapter;
import unnamed.AroundCategoryClickListener;
import unnamed.AroundListScrollListener;
import unnamed.AroundSearchClickListener;
import unnamed.AroundSearchEditorListener;
import unnamed.AroundSearchTextWatcher;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadTask;
import unnamed.AroundShopsLoadedRunnable;
import unnamed.CityItem;
import unnamed.DismissDialogListener;
import unnamed.ScrollListener;
import unnamed.ShopListResult;

/**
 * Shops near by, 10 to a page as the list is scrolled; a category to narrow them, and a search by
 * name (an empty search shows all).
 */
public final class WeShopAroundView extends FrameLayout {
	/**
	 * Static, so every instance shares it. Each constructor replaces it with a popup over its own
	 * category list, and getCategoryPopup returns whichever popup was built last.
	 */
	private static PopupWindow categoryPopup;
	public InputMethodManager inputMethodManager;
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One Runnable object is reused for the first load and for every later page, each time started
	 * on a fresh Thread.
	 */
	private final Runnable loadTask = new AroundShopsLoadTask(this);
	/**
	 * A raw list of the shops shown. addShops changes it only on the UI thread, and page 1 clears
	 * it first.
	 */
	private final ArrayList shops = new ArrayList();
	private final ArrayList<CityItem> categories = new ArrayList<CityItem>();
	private final ListView shopList;
	private final AroundScroll scrollListener = new AroundScroll();
	private ShopListResult result;
	private AroundShopAdapter shopAdapter;
	private AroundCategoryAdapter categoryAdapter;
	private CityItem selectedCategory;
	private String keyword = "";
	/**
	 * Counts pages from 1. loadMore increments it before starting the thread, so the new number is
	 * already in place when the task runs.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	/**
	 * Starts at -1, a value that no list position can take.
	 */
	private int lastLoadPosition = -1;
	/**
	 * Marked volatile because the UI thread and the loading threads both read and write it, here
	 * and through setLoading and isLoading.
	 */
	private volatile boolean loading;
	private boolean firstLoad = true;

	/** Tells the list's scrolling to the paging, and asks for more when the last shop shows. */
	public final class AroundScroll implements AdapterCallback, AbsListView.OnScrollListener {
		/**
		 * The paging decision is delegated to AroundListScrollListener; this class only records
		 * the scroll state and forwards the positions.
		 */
		private final ScrollListener paging = new AroundListScrollListener(WeShopAroundView.this);
		private int scrollState;

		public int getScrollState() {
			return scrollState;
		}

		public void onScrollStateChanged(AbsListView view, int state) {
			// Kept so that others can ask, through getScrollState, whether the list is idle, being
			// dragged or flinging.
			scrollState = state;
		}

		public void onScroll(AbsListView view, int first, int visible, int total) {
			paging.onScroll(first, visible, total);
		}

		public void loadMore() {
			// The guard blocks a second request while one is running and any request past the last
			// page. With currentPage 3 and totalPages 3, nothing happens.
			if (currentPage < totalPages && !loading) {
				// Set on the UI thread before the thread starts, so a scroll event that arrives in
				// the meantime sees it and does not start another load.
				loading = true;
				currentPage++;
				new Thread(loadTask).start();
			}
		}
	}

	public WeShopAroundView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		// Fetched once here and kept in a public field for other classes to use.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inflate(activity, R.layout.around, this);
		shopList = (ListView) findViewById(R.id.around_shops);
		shopList.setOnScrollListener(scrollListener);
		shopList.setOnItemClickListener(new AroundShopItemClickListener(this));
		EditText search = getSearchInput(this);
		search.setOnClickListener(new AroundSearchClickListener(this));
		search.setOnEditorActionListener(new AroundSearchEditorListener(this));
		search.addTextChangedListener(new AroundSearchTextWatcher(this));
		ListView categoryList = new ListView(activity);
		categoryList.setAdapter(categoryAdapter = new AroundCategoryAdapter(this, activity, categories));
		categoryList.setOnItemClickListener(new AroundCategoryClickListener(this));
		// The popup is 400 by 600 pixels and focusable (the final true). The click listener below
		// shows it as a drop-down under the category label.
		categoryPopup = new PopupWindow(categoryList, 400, 600, true);
		getCategoryLabel(this).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				categoryPopup.showAsDropDown(v);
			}
		});
		// The first page starts loading as soon as the view is built, without waiting for it to be
		// attached to a window.
		new Thread(loadTask).start();
	}

	public static BaseActivity activityOf(WeShopAroundView view) {
		return view.activity;
	}

	public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
		// The OK button's listener is built with this view, and the dialog is shown at once over
		// the given activity.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new DismissDialogListener(view))
				.show();
	}

	/** The page has come: it is shown on the UI thread, and the categories with the first. */
	public static void postLoaded(final WeShopAroundView view) {
		// Both tasks are queued in order on the main looper, so the categories are filled before
		// AroundShopsLoadedRunnable runs.
		view.handler.post(new Runnable() {
			public void run() {
				// Categories are taken only while the list is still empty, so later pages cannot
				// add them twice. A result with null categories leaves the list as it is. result
				// is read when the task runs, not when it is posted.
				if (view.categories.isEmpty() && view.result.categories != null) {
					view.categories.addAll(view.result.categories);
					view.categoryAdapter.notifyDataSetChanged();
				}
			}
		});
		view.handler.post(new AroundShopsLoadedRunnable(view));
	}

	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static ShopListResult getResult(WeShopAroundView view) {
		return view.result;
	}

	public static void setResult(WeShopAroundView view, ShopListResult result) {
		view.result = result;
	}

	public static int getCurrentPage(WeShopAroundView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopAroundView view, int page) {
		view.currentPage = page;
	}

	public static int getTotalPages(WeShopAroundView view) {
		return view.totalPages;
	}

	public static void setTotalPages(WeShopAroundView view, int pages) {
		view.totalPages = pages;
	}

	public static void nextPage(WeShopAroundView view) {
		view.currentPage++;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setFirstLoad(WeShopAroundView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static int getLastLoadPosition(WeShopAroundView view) {
		return view.lastLoadPosition;
	}

	public static void setLastLoadPosition(WeShopAroundView view, int position) {
		view.lastLoadPosition = position;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show in the view.
	 */
	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	/** Shows the shops of page after those shown, on the UI thread; a first page replaces them. */
	public static void addShops(final WeShopAroundView view, final int page, final ArrayList loaded) {
		view.handler.post(new Runnable() {
			public void run() {
				// Page 1 replaces the list and any other page appends to it: page 2 after a first
				// page of 10 shops gives 20.
				if (page == 1) {
					view.shops.clear();
				}
				view.shops.addAll(loaded);
			}
		});
	}

	/** Whether page, keyword and category are still those asked for: no search or page began since. */
	public static boolean isCurrent(WeShopAroundView view, int page, String keyword, CityItem category) {
		// The category is compared by reference, so an equal but different CityItem counts as
		// changed. view.keyword must not be null, or equals throws NullPointerException; it starts
		// as "", and setKeyword must not be given null.
		return view.currentPage == page && view.keyword.equals(keyword) && view.selectedCategory == category;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListView getShopList(WeShopAroundView view) {
		return view.shopList;
	}

	public static AroundScroll getScrollListener(WeShopAroundView view) {
		return view.scrollListener;
	}

	public static ArrayList<CityItem> getCategories(WeShopAroundView view) {
		return view.categories;
	}

	public static CityItem getSelectedCategory(WeShopAroundView view) {
		return view.selectedCategory;
	}

	public static void setSelectedCategory(WeShopAroundView view, CityItem category) {
		view.selectedCategory = category;
	}

	public static PopupWindow getCategoryPopup() {
		return categoryPopup;
	}

	public static TextView getCategoryLabel(WeShopAroundView view) {
		return (TextView) view.findViewById(R.id.around_category);
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return (EditText) view.findViewById(R.id.around_search);
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.findViewById(R.id.around_search_icon);
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static ActionItem getCurrentAction(WeShopAroundView view) {
		return view.item;
	}
}
