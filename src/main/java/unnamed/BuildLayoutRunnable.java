/*
 * Builds the form inside an ActionView from its ApiResponse, then marks the layout ready and
 * replays any activity result parked by ActivityResultListener2. With layoutType 0, each form item
 * is added as a field, followed by a right-aligned row holding one styled button per response
 * action, each wired to submit the form. Any other layoutType is handed to buildCustomLayout. The
 * title bar is set from the response title in both cases.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

import java.util.ArrayList;

public final class BuildLayoutRunnable implements Runnable {
    /**
     * Package-visible so ButtonClickListener can reach the view.
     */
    final ActionView view;

    public BuildLayoutRunnable(ActionView view) {
        this.view = view;
    }

    public final void run() {
        LinearLayout buttonRow;
        if (ActionView.getResponse(this.view) .layoutType == 0) {
            int count = ActionView.getResponse(this.view) .formItems.size();
            for (int i = 0; i < count; i++) {
                try {
                    // A field that throws is skipped silently, so one bad item does not stop the
                    // rest; the item's index i is passed along with it.
                    ActionView.addField(this.view, ActionView.getFormLayout(this.view) , ActionView.getResponse(this.view) .formItems.get(i), i);
                } catch (Exception e) {
                }
            }

            ActionView.finishFields(this.view) ;

            buttonRow = new LinearLayout(ActionView.getActivity(this.view) );
            buttonRow .setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            buttonRow .setOrientation(LinearLayout.HORIZONTAL);
            buttonRow .setGravity(Gravity.TOP | Gravity.RIGHT);

            Button b;
            if ((ActionView.getResponse(this.view) .actions != null) && (ActionView.getResponse(this.view) .actions.size() > 0)) {
                for (int i = 0; i < ActionView.getResponse(this.view) .actions.size(); i++) {
                    b = new Button(ActionView.getActivity(this.view) );
                    b .setBackgroundResource(R.drawable.bg_form_button);
                    b .setTextColor(this.view.getResources() .getColor(R.color.form_button_text));
                    b .setText(ActionView.getResponse(this.view) .actions.get(i).title);
                    b .setTextSize(20);
                    b .setPadding(60, 15, 60, 15);

                    ActionItem item = ActionView.getResponse(this.view) .actions.get(i);
                    ArrayList<FormItem> list = ActionView.getResponse(this.view) .formItems;
                    b.setOnClickListener(new ButtonClickListener(this, item, list));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 20, 8, 0);

                    buttonRow .addView(b, params);

                    // The row is removed and re-added on each pass, so it is attached once, as the
                    // last child after the fields; with no actions the row is never attached.
                    ActionView.getFormLayout(this.view) .removeView(buttonRow);
                    ActionView.getFormLayout(this.view) .addView(buttonRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ActionView.buildCustomLayout(this.view, ActionView.getFormLayout(this.view) , ActionView.getResponse(this.view) );
        }
        ActionView.getActivity(this.view).setTitleBar(ActionView.getResponse(this.view) .title, null);

        // Ready is set before the replay, so results arriving from here on go straight to
        // handleActivityResult instead of being parked.
        ActionView.setLayoutReady(this.view, Boolean.valueOf(true));
        if (ActionView.hasPendingResult(this.view) ) {
            this.view.handleActivityResult(ActionView.getPendingRequestCode(this.view) , ActionView.getPendingResultCode(this.view) , ActionView.getPendingData(this.view) );
            ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
        }
    }
}
