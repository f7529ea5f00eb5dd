/*
 * Returns false for every editor action, so the text field's own default handling runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3298892.view.ActionView;

public final class DoneEditorListener implements TextView.OnEditorActionListener {
	
	public DoneEditorListener(ActionView view) {}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return false;
	}
}
