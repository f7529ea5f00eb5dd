/*
 * Loads a person's HTML page and shows it above a message box. The constructor stacks the WebView
 * and MySendMessage vertically and gives the activity this view's retry and refresh callbacks and
 * its WebView. It then calls reload, which shows the progress dialog and runs PersonDetailLoadTask
 * on a new thread. showContent puts the loaded HTML into the WebView on the main thread, and
 * showResult handles a refused load. onSend is the message box's listener and sends the typed text
 * on its own thread.
 */
package cn.zhui.client3298892.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailActionListener;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefreshListener;
import unnamed.ServerConfig;

/**
 * A person's page, as the server writes it, with a line to send the person a message.
 */
public final class PersonDetailPageView extends LinearLayout implements MySendMessage.SendListener {
	private final BaseActivity activity;
	private final ActionItem person;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final Runnable loadTask = new PersonDetailLoadTask(this);
	private final WebView webView;
	private final MySendMessage messageBox;
	private boolean loading;
	private HtmlPage detail;

	public PersonDetailPageView(BaseActivity activity, ActionItem person) {
		super(activity);
		this.activity = activity;
		this.person = person;
		setOrientation(VERTICAL);
		webView = new WebView(activity);
		// Height 0 with weight 1 makes the WebView take all the height the message box leaves.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		messageBox = new MySendMessage(activity);
		messageBox.setSendListener(this);
		addView(messageBox);
		progressDialog = LoadingDialog.create(activity);
		activity.setRetryCallback(new PersonDetailActionListener(this));
		activity.setRefreshCallback(new PersonDetailRefreshListener(this));
		activity.setHtmlView(webView);
		// The first load starts only after the callbacks and the HTML view have been given to the
		// activity.
		reload(this, activity);
	}

	/** Sends what is typed to the person, off the UI thread, and tells how it went. */
	public void onSend() {
		// The text is read on the main thread before the sending thread starts.
		final String text = MySendMessage.getInput(messageBox).getText().toString();
		new Thread(new Runnable() {
			public void run() {
				ApiResult sent = null;
				try {
					// The message goes to the person's sourceId.
					sent = ApiClient.sendMessage(activity, person.sourceId, text);
				} catch (Exception e) {
					// A thrown error leaves sent null, which is shown as the network error text.
					ApiClient.logError("PersonDetailPageView", "send failed", e);
				}
				final ApiResult answer = sent;
				uiHandler.post(new Runnable() {
					public void run() {
						// The server's message is shown whether or not the send succeeded.
						Toast.makeText(activity, answer == null ? activity.getString(R.string.networkError) : answer.message,
								Toast.LENGTH_SHORT).show();
						// The input is cleared only on success, so text that failed to send stays
						// in the box.
						if (answer != null && answer.success) {
							MySendMessage.getInput(messageBox).setText("");
						}
					}
				});
			}
		}).start();
	}

	/** A refused load: the server's message over its actions and a retry. */
	public void showResult(Activity activity, final ApiResult result) {
		loading = false;
		progressDialog.dismiss();
		// The retry reloads with the view's own BaseActivity, since the parameter is only an
		// Activity.
		ActionLauncher.showActions(activity, result, new Runnable() {
			public void run() {
				reload(PersonDetailPageView.this, PersonDetailPageView.this.activity);
			}
		});
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static ActionItem getPerson(PersonDetailPageView view) {
		return view.person;
	}

	public static void setDetail(PersonDetailPageView view, HtmlPage detail) {
		view.detail = detail;
	}

	public static HtmlPage getDetail(PersonDetailPageView view) {
		return view.detail;
	}

	public static Handler getUiHandler(PersonDetailPageView view) {
		return view.uiHandler;
	}

	/** Shows the page's HTML, on the UI thread. */
	public static void showContent(final PersonDetailPageView view, final BaseActivity activity, final String content) {
		view.uiHandler.post(new Runnable() {
			public void run() {
				// The server URL is the base, so relative links and images in the HTML resolve
				// against it.
				view.webView.loadDataWithBaseURL(ServerConfig.getServerUrl(activity, ""), content, "text/html", "utf-8", "");
			}
		});
	}

	public static Dialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(PersonDetailPageView view) {
		return view.loadTask;
	}

	/** Loads the page again. */
	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		// Each reload starts a new thread running the same loadTask.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}
}
