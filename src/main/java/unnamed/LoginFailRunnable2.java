package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopLoginView;

final class LoginFailRunnable2 implements Runnable
{
    private LoginRequestRunnable parent;
    private LoginResult response;

    LoginFailRunnable2(LoginRequestRunnable parent, LoginResult response)
    {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // Shows the server's failure message, or the network error when there is no answer. The
        // login screen stays open for another attempt.
        Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), response == null
                ? WeShopLoginView.getActivity(parent.parent.view).getString(R.string.networkError) : response.status.message, Toast.LENGTH_SHORT).show();
    }
}
