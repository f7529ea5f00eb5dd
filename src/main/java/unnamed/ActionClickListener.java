/*
 * Click handler that launches an ActionItem through ActionLauncher, choosing how by its
 * actionType. Type 260 goes through the holder's main activity with a "1" or "0" parameter taken
 * from the enabled flag of main's state. Type 250 and every other type get a plain launch on the
 * holder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.main;

public final class ActionClickListener implements View.OnClickListener {
    private ItemHolder holder;
    private ActionItem action;

    public ActionClickListener(ItemHolder holder, ActionItem action) {
        this.holder = holder;
        this.action = action;
    }

    public final void onClick(View v) {
        if ((this.action.actionType != 250) && (this.action.actionType != 260)) {
            ActionLauncher.launch(this.holder.activity, this.action, null);
            return;
        } else if (this.action.actionType == 260) {
            boolean isConnected = ConnectionUtil.isConnected(this.holder.activity);
            // Offline, a type-260 click does nothing.
            if (isConnected) {
                if (main.getState(this.holder.mainActivity).enabled) {
                    ActionLauncher.launchWithParam(this.holder.mainActivity, this.action, "1", null, null);
                } else {
                    ActionLauncher.launchWithParam(this.holder.mainActivity, this.action, "0", null, null);
                }
            }
        } else {
            ActionLauncher.launch(this.holder.activity, this.action, null);
        }
    }
}
