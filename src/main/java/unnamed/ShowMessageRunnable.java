/*
 * Posted by CatalogSpinnerListener to its view's handler when the catalog reply's status is not
 * successful; the toast is long and uses the ActionView's activity as its context.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.view.ActionView;

final class ShowMessageRunnable implements Runnable {
    ShowMessageRunnable(CatalogSpinnerListener catalogSpinnerListener, String message) {
        this.owner = catalogSpinnerListener;
        this.message = message;
    }

    private CatalogSpinnerListener owner;
    private String message;

    public final void run() {
        // Shows the server's failure message.
        Toast.makeText(ActionView.getActivity(this.owner.view), message, Toast.LENGTH_LONG).show();
    }
}
