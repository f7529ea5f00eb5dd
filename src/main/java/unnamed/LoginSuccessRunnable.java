/*
 * Runs on the login view's handler after a successful login, shows the server's message and
 * finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable
{
    private LoginRequestRunnable parent;
    private LoginResult response;

    LoginSuccessRunnable(LoginRequestRunnable parent, LoginResult response)
    {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), response.status.message, Toast.LENGTH_SHORT).show();

        WeShopLoginView.getActivity(parent.parent.view).finish();
    }
}
