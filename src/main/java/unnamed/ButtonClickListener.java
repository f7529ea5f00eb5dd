/*
 * Click handler for a form button that submits the form through ActionView.submitForm with its
 * action and the form item list, using the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener implements View.OnClickListener{
    ButtonClickListener(BuildLayoutRunnable buildLayoutRunnable, ActionItem item, ArrayList<FormItem> list) {
        this.owner = buildLayoutRunnable;
        this.action = item;
        this.list = list;
    }

    private BuildLayoutRunnable owner;
    private ActionItem action;
    private ArrayList<FormItem> list;

    public final void onClick(View v) {
        ActionView.submitForm(this.owner.view, v.getContext(), this.action, this.list);
    }
}
