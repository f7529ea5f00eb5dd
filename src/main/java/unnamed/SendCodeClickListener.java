/*
 * Checks the phone field before asking for a login code. An empty field asks for a number, and any
 * length other than 11 asks for a correct one. Otherwise the request starts on a new thread,
 * together with a 60-second countdown on the send button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener
{
    public SendCodeClickListener(WeShopLoginView view)
    {
        this.view = view;
    }

    final WeShopLoginView view;

    @Override
    public final void onClick(View v)
    {
        if (WeShopLoginView.getPhoneEditText(view).getText().length() == 0)
            Toast.makeText(WeShopLoginView.getActivity(view), R.string.inputPhoneNumber, Toast.LENGTH_LONG).show();
        else if (WeShopLoginView.getPhoneEditText(view).getText().length() != 11)
            Toast.makeText(WeShopLoginView.getActivity(view), R.string.correctPhoneNumber, Toast.LENGTH_LONG).show();
        else
        {
            // The countdown starts at once, not after the server answers, so the button is
            // disabled even when the request fails.
            new Thread(new SendCodeRequestRunnable(this)).start();
            SendCodeCountdownTask countTask = new SendCodeCountdownTask(view);
            // Off the serial executor, so that the minute of counting holds up no other task.
            countTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
        }
    }
}
