/*
 * Every editor action returns false, so the field's default action handling still applies.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3298892.view.ActionView;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
	public SearchEditorListener(ActionView view) {}

	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		return false;
	}
}
