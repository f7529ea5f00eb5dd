/*
 * Drops the chosen file from an ActionView form by clearing its file URI, showing the file picker
 * again and hiding the file name label.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
    public ClearImageClickListener(ActionView view) {
        this.view = view;
    }

    private ActionView view;

    public final void onClick(View v) {
        ActionView.setFileUri(this.view, null);
        ActionView.getFilePickerView(this.view).setVisibility(View.VISIBLE);
        ActionView.getFileNameView(this.view).setVisibility(View.GONE);
    }
}
