/*
 * Removes the photo attached to an ActionView form: it clears the stored photo URI, blanks the
 * preview image and hides the remove button.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ActionView;

public final class ClearAttachmentClickListener implements View.OnClickListener {
    public ClearAttachmentClickListener(ActionView view) {
        this.view = view;
    }

    private ActionView view;

    public final void onClick(View v) {
        ActionView.setPhotoUri(this.view, null);
        ActionView.getPhotoHolder(this.view).previewView.setImageBitmap(null);
        ActionView.getPhotoHolder(this.view).removeButton.setVisibility(View.GONE);
    }
}
