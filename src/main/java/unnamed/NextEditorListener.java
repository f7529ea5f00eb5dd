/*
 * Returns false for any editor action, leaving the text field's default behaviour in place.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3298892.view.ActionView;

public final class NextEditorListener implements TextView.OnEditorActionListener {

	public NextEditorListener(ActionView view) {}

	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		return false;
	}
}
