/*
 * Opens the page named by the application's second link source id, or shows a data-error toast
 * when that id is null or empty. The id is read on each click, so a value set later is picked up.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopLoginView;

public final class SecondLinkClickListener implements View.OnClickListener
{
    public SecondLinkClickListener(WeShopLoginView view)
    {
        this.view = view;
    }

    private WeShopLoginView view;

    @Override
    public final void onClick(View v)
    {
        if (MyApplication.secondLinkSourceId == null || MyApplication.secondLinkSourceId.equals(""))
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(R.string.dataError), Toast.LENGTH_SHORT).show();
        else
        {
            ActionItem item = new ActionItem();
            item.actionId = 20;
            item.actionType = 10;
            // The launch uses action id 20, action type 10 and the stored source id.
            item.sourceId = MyApplication.secondLinkSourceId;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), item, null);
        }
    }
}
