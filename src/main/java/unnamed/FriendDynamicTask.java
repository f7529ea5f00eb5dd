/*
 * An AsyncTask that shows a loading dialog as soon as it is built and fetches friend dynamics in
 * the background. It then acts on the UI thread according to mode: it opens BaseActivity with the
 * list and the action details, or it adds a WeShopFriendDynamicView to the given container. A null
 * result or a failed status goes to ActionLauncher.showError instead. The dialog is dismissed at
 * the end of onPostExecute.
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
import cn.zhui.client3298892.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask
{
  private Context context;
  private LoadingDialog loadingDialog;
  /**
   * A mode of 0 starts the activity, and 1 starts it for a result with request code 60234. A
   * negative mode shows the list inline. Any other positive value builds the intent but starts
   * nothing.
   */
  private int mode;
  private FriendDynamicList result;
  private ActionItem actionItem;
  private InnerItem innerItem;
  private Intent intent;
  /**
   * Used only when mode is negative, together with layoutParams.
   */
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  
  public FriendDynamicTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    // The dialog is shown in the constructor, so the task must be built on the UI thread.
    this.loadingDialog = LoadingDialog.create(context);
    this.loadingDialog.show();
  }
  
  private FriendDynamicList fetchDynamics()
  {
    try
    {
      // On an exception the trace is printed, the dialog is dismissed and result stays as it was,
      // null on a first run. onPostExecute reports that case as a network error.
      this.result = ApiClient.getFriendDynamics(this.context, 1, 20);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.loadingDialog.dismiss();
    }
    return this.result;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return fetchDynamics();
  }
  
  @Override
  protected final void onPostExecute(Object loaded)
  {
    FriendDynamicList dynamics = (FriendDynamicList)loaded;
    // This checks the field rather than the passed value; doInBackground returns that same field.
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        // A negative mode shows the list inline instead of opening a new screen
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("FriendDynamicList", this.result);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // When keepHistory is false, the opened screen is flagged so that it is not kept in the
          // back stack once left.
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // context must be an Activity for mode 1 and for the error paths, and a BaseActivity for
          // inline mode, because of the casts.
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this.context);
          dynamicView.setLayoutParams(this.layoutParams);
          dynamicView.setData((BaseActivity)this.context, this.result);
          this.container.addView(dynamicView);
        }
      }
      else
      {
        // The server answered but reported failure, so its own message and status are shown.
        ActionLauncher.showError((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
      ActionLauncher.showError((Activity)this.context, this.context.getString(R.string.networkError), null);
    }
    // Runs on every path, so the dialog is dismissed again when the background step already
    // dismissed it.
    this.loadingDialog.dismiss();
    super.onPostExecute(dynamics);
  }
}
