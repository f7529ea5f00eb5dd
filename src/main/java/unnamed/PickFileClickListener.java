/*
 * Opens FileListActivity with the isExtends extra set to true, started for a result from the
 * ActionView's activity, so the pick comes back as an activity result with request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.FileListActivity;
import cn.zhui.client3298892.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener {
    public PickFileClickListener(ActionView view) {
        this.view = view;
    }

    private ActionView view;

    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), cn.zhui.client3298892.FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(this.view).startActivityForResult(intent, 3);
    }
}
