package unnamed;

import android.view.View;

import cn.zhui.client3298892.main;

public final class ActionClickListener implements View.OnClickListener {
    private ItemHolder view;
    private ActionItem action;

    public ActionClickListener(ItemHolder paramml, ActionItem action) {
        this.view = paramml;
        this.action = action;
    }

    public final void onClick(View paramView) {
        // Types other than 250 and 260 launch directly. Type 250 ends up in the last branch, which
        // does the same.
        if ((this.action.actionType != 250) && (this.action.actionType != 260)) {
            ActionLauncher.launch(this.view.activity, this.action, null);
            return;
        } else if (this.action.actionType == 260) {
            // Type 260 does nothing when offline. When online it passes "1" or "0" from main's
            // enabled flag and launches from mainActivity.
            boolean isConnected = ConnectionUtil.isConnected(this.view.activity);
            if (isConnected) {
                if (main.getState(this.view.mainActivity).enabled) {
                    ActionLauncher.launchWithParam(this.view.mainActivity, this.action, "1", null, null);
                } else {
                    ActionLauncher.launchWithParam(this.view.mainActivity, this.action, "0", null, null);
                }
            }
        } else {
            ActionLauncher.launch(this.view.activity, this.action, null);
        }
    }
}
