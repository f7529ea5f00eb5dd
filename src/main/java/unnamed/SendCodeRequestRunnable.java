/*
 * Builds the send-code URL from the server base, the page extension, the URL-encoded phone and the
 * common parameters. It then reads the StatusInfo object of the JSON reply to decide whether to
 * report.
 */
package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopLoginView;

import java.net.URLEncoder;

/**
 * Sends the code request on a worker thread. Only a failure, or no answer, is posted back; a
 * success shows nothing.
 */
final class SendCodeRequestRunnable implements Runnable
{
    final SendCodeClickListener parent;

    SendCodeRequestRunnable(SendCodeClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity context = WeShopLoginView.getActivity(parent.view);
            String phone = WeShopLoginView.getPhoneEditText(parent.view).getText().toString();
            // The phone is encoded with the default charset, so "12 3" becomes "12+3".
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) + ServerConfig.getCommonParams(context);
            // A reply without StatusInfo makes getJSONObject throw, which lands in the catch and
            // shows the network error.
            ApiResult result = new ApiResult(HttpClient.getJson(context, url, 0, true, false).getJSONObject("StatusInfo"));

            if (!result.success)
                WeShopLoginView.getHandler(parent.view).post(new SendCodeResultRunnable(this, result));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // A null result means there was no answer; the posted runnable turns it into the
            // network-error text.
            WeShopLoginView.getHandler(parent.view).post(new SendCodeResultRunnable(this, null));
        }
    }
}
