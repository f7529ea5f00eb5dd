/*
 * Posted by CatalogSpinnerListener to its view's handler when the catalog reload throws; shows the
 * exception message as a long toast on the ActionView's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.view.ActionView;

final class ShowErrorRunnable implements Runnable {
    private CatalogSpinnerListener owner;
    private Exception exception;

    ShowErrorRunnable(CatalogSpinnerListener catalogSpinnerListener, Exception error) {
        this.owner = catalogSpinnerListener;
        this.exception = error;
    }

    public final void run() {
        android.widget.Toast.makeText(ActionView.getActivity(this.owner.view), this.exception.getMessage(), Toast.LENGTH_LONG) .show();
    }
}
