/*
 * Logs in off the main thread with the phone number and code entered on the login view. On success
 * it stores the returned user info and login string in shared static fields, then posts the
 * success handler. A failed status posts the failure handler with the result; an exception posts
 * it with null.
 */
package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable implements Runnable
{
    final LoginClickListener3 parent;

    LoginRequestRunnable(LoginClickListener3 parent)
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
            String code = WeShopLoginView.getCodeEditText(parent.view).getText().toString();
            // Both inputs go through the one-argument URLEncoder.encode, which uses the platform
            // default charset; a phone of "12 3" becomes "12+3".
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + ServerConfig.getCommonParams(context);
            LoginResult result = new LoginResult(HttpClient.request(context, url, 0, true, false));

            if (result.status.success)
            {
                // The session values are stored before the post, so they are in place by the time
                // the success runnable runs.
                MyApplication.userInfo = result.userInfo;
                ServerConfig.loginString = result.loginString;
                WeShopLoginView.getHandler(parent.view).post(new LoginSuccessRunnable(this, result));
            }
            else
                WeShopLoginView.getHandler(parent.view).post(new LoginFailRunnable2(this, result));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            WeShopLoginView.getHandler(parent.view).post(new LoginFailRunnable2(this, null));
        }
    }
}
