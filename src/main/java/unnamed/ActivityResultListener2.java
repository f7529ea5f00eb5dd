/*
 * Receives activity results for an ActionView and either handles them at once or parks them in the
 * view until its layout is built. Results other than RESULT_OK are dropped. BuildLayoutRunnable
 * later marks the layout ready and replays a parked result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3298892.view.ActionView;

public final class ActivityResultListener2 implements ActivityResultListener {
    private ActionView view;

    public ActivityResultListener2(ActionView actionView) {
        this.view = actionView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return ;

        // until the layout is ready the result is kept and handled later
        if (!ActionView.isLayoutReady(this.view) ) {
            // Only one result is parked; a second one arriving before the layout is ready
            // overwrites the first.
            ActionView.setPendingRequestCode(this.view, requestCode);
            ActionView.setPendingResultCode(this.view, resultCode);
            ActionView.setPendingData(this.view, data);
            ActionView.setHasPendingResult(this.view, Boolean.valueOf(true));
        } else {
            ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
            this.view.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
