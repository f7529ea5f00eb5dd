package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopLoginView;

/**
 * Shows the send-code failure message, or the network error when there is no answer, running on
 * the login view's handler thread.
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
        WeShopLoginView.showMessage(parent.parent.view, WeShopLoginView.getActivity(parent.parent.view), result == null
                ? WeShopLoginView.getActivity(parent.parent.view).getString(R.string.networkError) : result.message);
    }
}
