package unnamed;

import cn.zhui.client3298892.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable
{
    final LogisticTabClickListener parent;

    LogisticLoadRunnable(LogisticTabClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            LogisticInfo result = ApiClient.getLogistic(WeShopLogisticView.getActivity(parent.view), parent.item.actionParam);
            // The loading dialog is dismissed whether the request returns or throws. With no
            // answer a null result is posted, which shows the network error.
            WeShopLogisticView.getLoadingDialog(parent.view).dismiss();
            WeShopLogisticView.getHandler(parent.view).post(new LogisticResultRunnable(this, result));
        }
        catch (Exception ex)
        {
            WeShopLogisticView.getLoadingDialog(parent.view).dismiss();
            ex.printStackTrace();
            WeShopLogisticView.getHandler(parent.view).post(new LogisticResultRunnable(this, null));
        }
    }
}
