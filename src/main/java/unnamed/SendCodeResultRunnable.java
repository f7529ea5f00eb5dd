package unnamed;

import cn.zhui.client3298892.view.WeShopLoginView;

/**
 * Shows the send-code failure message, running on the login view's handler thread.
 */
final class SendCodeResultRunnable implements Runnable
{
    private SendCodeRequestRunnable parent;
    private ApiResult result;

    SendCodeResultRunnable(SendCodeRequestRunnable parent, ApiResult result)
    {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopLoginView.showMessage(parent.parent.view, WeShopLoginView.getActivity(parent.parent.view), result.message);
    }
}
