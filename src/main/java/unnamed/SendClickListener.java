/*
 * Send button of a MySendMessage: when a send listener is set, it calls onSend and then hides the
 * soft keyboard for the input field; with no listener the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.component.MySendMessage;

public final class SendClickListener implements View.OnClickListener {
	private MySendMessage messageView;

	public SendClickListener(MySendMessage messageView) {
		this.messageView = messageView;
	}

	public void onClick(View v) {
		if (MySendMessage.getSendListener(this.messageView) != null) {
			MySendMessage.getSendListener(this.messageView).onSend();
			MySendMessage
					.getInputManager(this.messageView)
					.hideSoftInputFromWindow(
							MySendMessage.getInput(this.messageView)
									.getWindowToken(), 0);
		}
	}
}
