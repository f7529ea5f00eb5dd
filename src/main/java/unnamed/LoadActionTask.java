/*
 * Loads an action's response from the server in the background behind a loading dialog, then opens
 * it according to mode. A successful response with mode 0 starts BaseActivity, mode 1 starts it
 * for a result with request code 60234, and a negative mode builds an ActionView and adds it to
 * the given layout. A failed status shows the server's message, and a null result shows the
 * networkError string. The dialog is dismissed after the chosen branch runs.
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
import cn.zhui.client3298892.view.ActionView;

public final class LoadActionTask extends AsyncTask {
    private ActionItem action;
    private ApiResponse result;
    private int shareType;
    private String param;
    private Context context;
    private LoadingDialog dialog;
    private Intent intent;
    /**
     * Values above 1 still build the intent but start nothing.
     */
    private int mode;
    private InnerItem item;

    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;

    public LoadActionTask(Context context, ActionItem action, String param, int shareType,
                          int mode, InnerItem item, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.item = item;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.shareType = shareType;
        this.param = param;
        // The dialog appears at construction, before execute is called.
        this.dialog = LoadingDialog.create(this.context);
        this.dialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(Object loaded) {
        // The branches read the result from the field set in fetchResult; this parameter holds the
        // same object.
        ApiResponse response = (ApiResponse) loaded;
        if (this.result != null) {
            if (this.result.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(context, cn.zhui.client3298892.BaseActivity.class);
                    this.intent.putExtra("ApiFormShowList", this.result);
                    this.intent.putExtra("ActionItem", this.action);
                    this.intent.putExtra("ZID", this.action.zid);
                    this.intent.putExtra("ActionID", this.action.actionId);
                    this.intent.putExtra("SourceID", this.action.sourceId);
                    this.intent.putExtra("ActionParam", this.action.actionParam);
                    this.intent.putExtra("InnerItem", this.item);
                    this.intent.putExtra("ShareType", this.shareType);
                    // Without keepHistory, the opened activity is started with
                    // FLAG_ACTIVITY_NO_HISTORY, so it isn't kept in the back stack.
                    if (!this.action.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Negative mode shows the response inline; context must be a BaseActivity, and
                    // layout and layoutParams must be set.
                    ActionView view = new ActionView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    view.bind(((BaseActivity) this.context), action, this.result, 0);
                    this.layout.addView(view);
                }
            } else {
                ActionLauncher.showMessage(((Activity) this.context), this.result.status.message, this.result.status);
            }
        } else {
            ActionLauncher.showMessage(((Activity) this.context), this.context.getString(R.string.networkError), null);
        }
        this.dialog.dismiss();
        super.onPostExecute(response);
    }

    private ApiResponse fetchResult() {
        try {
            // param is appended straight after actionParam; any exception leaves result null,
            // which onPostExecute reports as a network error.
            this.result = ApiClient.loadAction(this.context, this.action.zid, this.action.actionId, this.action.sourceId, this.action.actionParam + this.param, this.action, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.result;
    }
}
