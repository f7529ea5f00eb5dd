/*
 * Disables the send-code button, then counts down on a background thread and writes each remaining
 * second into the button's text. When the count ends, the button is enabled again with its normal
 * label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopLoginView;

public final class SendCodeCountdownTask extends AsyncTask
{
    SendCodeCountdownTask(WeShopLoginView view)
    {
        this.view = view;
    }

    private WeShopLoginView view;

    @Override
    protected final Object doInBackground(Object[] values)
    {
        return countDown((Integer[]) values);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(true);
        WeShopLoginView.getSendCodeButton(view).setText(R.string.sendCodeNow);
    }

    @Override
    protected final void onProgressUpdate(Object[] values)
    {
        Integer[] progress = (Integer[]) values;
        // Each "#" in the waiting string is replaced with the seconds left, taken from the
        // published value.
        WeShopLoginView.getSendCodeButton(view).setText(WeShopLoginView.getActivity(view).getString(R.string.waitRefresh).replace("#", String.valueOf(progress[0])));
    }

    @Override
    protected final void onPreExecute()
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(false);
    }

    private Void countDown(Integer... second)
    {
        // Starting from 60, this publishes 60 down to 0, which is 61 values, sleeping one second
        // after each. The button comes back about 61 seconds after the start.
        for (int i = second[0]; i >= 0; i--)
        {
            publishProgress(new Integer[] { i });
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ex)
            {
                // An interrupt only cuts that one second short, and the loop goes on.
                ex.printStackTrace();
            }
        }

        return null;
    }
}
