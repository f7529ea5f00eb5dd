/*
 * Opens ImageViewDialogActivity from the ActionView's activity, passing the form item's sourceId
 * as the SourceID extra; it is started plainly, with no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.ImageViewDialogActivity;
import cn.zhui.client3298892.view.ActionView;

public final class ViewImageClickListener implements View.OnClickListener {
    public ViewImageClickListener(ActionView actionView, FormItem item) {
        this.view = actionView;
        this.item = item;
    }

    private ActionView view;
    private FormItem item;

    public final void onClick(View v) {
        Intent intent = new Intent(ActionView.getActivity(this.view), cn.zhui.client3298892.ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.sourceId);
        ActionView.getActivity(this.view).startActivity(intent);
    }
}
