/*
 * Loads a module page for an action off the UI thread, then acts on the result on the UI thread.
 * The constructor builds and shows a loading dialog. doInBackground calls fetchPage. onPostExecute
 * then does one of three things and dismisses the dialog: it starts BaseActivity with the page and
 * action fields as extras, adds a ModulePageView to the given container, or shows an error
 * message. Mode 0 starts the activity, mode 1 starts it for a result, and a negative mode embeds
 * the page in the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutRelative;
import cn.zhui.client3298892.view.ModulePageView;

public final class ActionLaunchTask extends AsyncTask {
	private ActionItem action;
	private ModulePage page;
	private int mode;
	private Context context;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container; // if mode < 0
	private RelativeLayout.LayoutParams params; // if mode < 0
	private String param;
	private LoadingDialog dialog;

	public ActionLaunchTask(Context context, ActionItem action, String param,
			int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
		this.param = param;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchPage();
	}

	private ModulePage fetchPage() {
		try {
			// The request parameter is actionParam with param appended, so "a=1" and "&b=2" give
			// "a=1&b=2". If loading throws, the trace is printed and page keeps its earlier value,
			// which is null on a first run.
			page = ApiClient.loadModulePage(context, action.apiName, action.actionParam + this.param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}

	@Override
	protected final void onPostExecute(Object loaded) {
		final LayoutRelative layout = container;
		final RelativeLayout.LayoutParams params = this.params;
		final ModulePage page = (ModulePage) loaded;
		// These checks read the page field set by fetchPage rather than the loaded argument; both
		// refer to the same object. A null page is reported with the networkError string.
		if (this.page != null) {
			if (this.page.result.success) {
				if (this.mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ModulePage", this.page);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the launched activity is kept out of the history stack.
					if (!action.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 1 uses request code 60234, and the cast there requires the context to
					// be an Activity.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					ModulePageView view = new ModulePageView(context);
					view.setLayoutParams(params);
					view.setup((BaseActivity) context, action, this.page);
					layout.addView(view);
				}
			} else {
				// A page that loaded but reports failure shows the server's own message, together
				// with its result.
				ActionLauncher.showMessage((Activity) context, this.page.result.message, this.page.result);
			}
		} else {
			ActionLauncher.showMessage((Activity) context, context.getString(R.string.networkError), null);
		}
		// The dialog is dismissed on every path, whether the load succeeded or failed.
		dialog.dismiss();
		super.onPostExecute(page);
	}
}
