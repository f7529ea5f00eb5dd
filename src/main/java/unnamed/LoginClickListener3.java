/*
 * Starts a login by hiding the soft keyboard from the code field's window, then running the login
 * request on a new thread.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3298892.view.WeShopLoginView;

public final class LoginClickListener3 implements View.OnClickListener
{
    public LoginClickListener3(WeShopLoginView view)
    {
        this.view = view;
    }

    /**
     * The request runnable reads this to reach the view's input fields and handler.
     */
    final WeShopLoginView view;

    @Override
    public final void onClick(View v)
    {
        InputMethodManager imm = WeShopLoginView.getInputMethodManager(view);
        imm.hideSoftInputFromWindow(WeShopLoginView.getCodeEditText(view).getWindowToken(), 0);
        new Thread(new LoginRequestRunnable(this)).start();
    }
}
