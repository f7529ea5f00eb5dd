/*
 * Loads a home page on a background thread behind a loading dialog. Back on the main thread, it
 * either opens the page in a new activity or builds a personal-center view into a given container,
 * depending on mode. The dialog is shown in the constructor, so the task is created on the main
 * thread. The fetched page is kept in a field rather than passed as the task's result, and a null
 * field afterwards means the request threw.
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
import cn.zhui.client3298892.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask
{
    private Context context;
    private ActionItem action;
    // 0 starts the page, 1 starts it for a result, below 0 adds it to the container
    private int mode;
    private InnerItem item;
    /**
     * The container and layoutParams are used only when mode is below 0.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;
    private HomePageInfo result;
    private Intent intent;

    public HomePageLoadTask(Context context, ActionItem action, int mode, InnerItem item, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.item = item;
        this.container = container;
        this.layoutParams = layoutParams;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] values)
    {
        return fetchHomePage();
    }

    @Override
    protected final void onPostExecute(Object homePage)
    {
        // result is null only when fetchHomePage caught an exception, which is reported as the
        // network error.
        if (result != null)
        {
            // A failed status shows its message through the launcher's error display, which is
            // also given the status.
            if (result.status.success)
            {
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("HomePage", result);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", item);

                    // Unless the action keeps history, the new activity is not kept in the back
                    // stack once the user leaves it.
                    if (!action.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    if (mode == 0)
                        context.startActivity(intent);
                    else if (mode == 1)
                        ((Activity) context).startActivityForResult(intent, 60234);
                }
                else
                {
                    // For a mode below 0, the page is built in place, and the context must be a
                    // BaseActivity for setData.
                    WeShopPersonalCenterView personalCenter = new WeShopPersonalCenterView(context);
                    personalCenter.setLayoutParams(layoutParams);
                    personalCenter.setData((BaseActivity) context, action, result);
                    container.addView(personalCenter);
                }
            }
            else
                ActionLauncher.showError((Activity) context, result.status.message, result.status);
        }
        else
            ActionLauncher.showError((Activity) context, context.getString(R.string.networkError), null);

        dialog.dismiss();
        super.onPostExecute(homePage);
    }

    private HomePageInfo fetchHomePage()
    {
        try
        {
            // The action parameter is sent along with the fixed values 1 and 20.
            result = ApiClient.getHomePage(context, action.actionParam, 1, 20);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // On an exception the dialog is dismissed and result stays null, which onPostExecute
            // reports as a network error.
            dialog.dismiss();
        }

        return result;
    }
}
