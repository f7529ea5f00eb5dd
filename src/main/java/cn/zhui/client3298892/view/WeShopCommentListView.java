/*
 * Shows a paged list of comments in an XListView, with an input line for new comments and replies.
 * Each load runs CommentLoadTask on a new thread, and the page counter decides which page it
 * fetches. Results reach the screen through setCommentPage and showComments, which posts
 * CommentAppendTask to the main-thread handler. loadMore asks for the next page when the list
 * reaches its end, reload starts again from page 1, and the self toggle reloads through
 * CommentListLoaderTask behind a progress dialog. The reply prefix, reply ids and self-only flag
 * are kept here for helper tasks, which read and set them through the static accessors.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.ApiClient;
import unnamed.CommentAdapter;
import unnamed.CommentAppendTask;
import unnamed.CommentItem;
import unnamed.CommentListLoaderTask;
import unnamed.CommentListReloadTask;
import unnamed.CommentListResultListener;
import unnamed.CommentListRetryTask;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.CommentSubmitTask;
import unnamed.DismissDialogListener2;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;
import unnamed.RetryCallback;

/**
 * The comments on goods (type 222, with likes) or general comments (with answers and the writers'
 * pages), 20 to a page, all or only one's own; a line to write a comment or an answer.
 */
public final class WeShopCommentListView extends FrameLayout implements AdapterCallback {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created once in the constructor. The self toggle shows it, and other tasks reach it through
	 * getProgressDialog.
	 */
	private final Dialog progressDialog;
	private final XListView listView;
	private final EditText input;
	private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	private CommentPage commentPage;
	private CommentAdapter adapter;
	/**
	 * Counts pages from 1; isRefreshing treats page 1 as a load that replaces the list.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Marked volatile because loadMore writes it on the UI thread and other code writes it through
	 * setLoading, possibly from other threads.
	 */
	private volatile boolean loading;
	private boolean selfOnly;
	private String replyPrefix;
	/**
	 * The ids of the user and the comment being answered; both are 0 until a setter gives them a
	 * value.
	 */
	private long replyUserId;
	private long replyCommentId;

	public WeShopCommentListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.comment_list, this);
		listView = new XListView(activity);
		// This view's loadMore is the callback the list uses when it wants the next page.
		listView.setLoadMoreListener(this);
		((FrameLayout) findViewById(R.id.comment_list)).addView(listView);
		input = (EditText) findViewById(R.id.comment_input);
		progressDialog = LoadingDialog.create(activity);
		// Overwrites the url of the ActionItem that was passed in, before the first load starts,
		// so the caller's item changes too.
		item.url = getBaseUrl(this);
		final WeShopCommentListView view = this;
		findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new Thread(new CommentSubmitTask(view)).start();
			}
		});
		findViewById(R.id.self_toggle).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				progressDialog.show();
				new Thread(new CommentListLoaderTask(view)).start();
			}
		});
		// The view registers itself with the activity for results, retries and refreshes.
		activity.setResultListener(new CommentListResultListener(this));
		activity.setRetryCallback(new RetryCallback() {
			public void onRetry() {
				// A retry is posted to the main thread, while a refresh, below, runs on a new
				// background thread.
				handler.post(new CommentListRetryTask(view));
			}
		});
		activity.setRefreshCallback(new RefreshCallback() {
			public void onRefresh() {
				new Thread(new CommentRefreshTask(view)).start();
			}
		});
		// Loads the first page at once. page is still 1 here, so isRefreshing is true for this
		// load.
		new Thread(new CommentLoadTask(this)).start();
	}

	/** The next page, unless the last is shown or one is on its way. */
	public void loadMore() {
		// isLastPage comes from the list, and loading blocks a second request while one is in
		// flight.
		if (!listView.isLastPage && !loading) {
			loading = true;
			// The page number goes up before the thread starts, so the new number is in place when
			// the task runs.
			page++;
			new Thread(new CommentLoadTask(this)).start();
		}
	}

	public static BaseActivity getOwnerActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.handler;
	}

	/** A message in a dialog, closed with OK. */
	public static void showMessage(WeShopCommentListView view, Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener2(view)).show();
	}

	public static Dialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.item;
	}

	/** The address of the list, all comments. */
	public static String getBaseUrl(WeShopCommentListView view) {
		// Goods comments (action type 222) get "&Goods=1" appended; every other type uses the
		// plain list address.
		return ApiClient.getCommentListUrl(view.activity, view.item.actionParam) + (view.item.actionType == 222 ? "&Goods=1" : "");
	}

	public static int getPage(WeShopCommentListView view) {
		return view.page;
	}

	public static void setPage(WeShopCommentListView view, int page) {
		view.page = page;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	/** Whether the page coming is the first, which replaces the comments shown. */
	public static boolean isRefreshing(WeShopCommentListView view) {
		// True exactly when the page held is 1, whether that came from the first load or from
		// reload.
		return view.page == 1;
	}

	public static CommentPage getCommentPage(WeShopCommentListView view) {
		return view.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentPage commentPage) {
		view.commentPage = commentPage;
	}

	/** Shows the page loaded, on the UI thread. */
	public static void showComments(WeShopCommentListView view) {
		view.handler.post(new CommentAppendTask(view));
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static ImageView getSelfToggleIcon(WeShopCommentListView view) {
		return (ImageView) view.findViewById(R.id.self_toggle);
	}

	public static ArrayList<CommentItem> getComments(WeShopCommentListView view) {
		// Returns the live list, not a copy.
		return view.comments;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.adapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter) {
		view.adapter = adapter;
	}

	public static AdapterCallback getAdapterCallback(WeShopCommentListView view) {
		return view;
	}

	public static XListView getCommentListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.input;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		// Looked up from the activity on each call rather than kept.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long userId) {
		view.replyUserId = userId;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long commentId) {
		view.replyCommentId = commentId;
	}

	/** Loads the list again from its first page. */
	public static void reload(WeShopCommentListView view) {
		// Resets to page 1 before starting, so the load replaces the list instead of adding to it.
		// This method neither checks nor sets loading.
		view.page = 1;
		new Thread(new CommentLoadTask(view)).start();
	}

	/** An evaluation has been written: the list is loaded again. */
	public static void reloadAfterResult(WeShopCommentListView view) {
		// Posted so that CommentListReloadTask runs on the main thread.
		view.handler.post(new CommentListReloadTask(view));
	}
}
