/*
 * Lays out an input that takes the spare width and a send button. The button's SendClickListener
 * reaches back through the static getters for the typed text, the input method manager and the
 * host's SendListener.
 */
package cn.zhui.client3298892.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3298892.R;
import unnamed.SendClickListener;

/**
 * A line to type a message in and its send button; the host sends what is typed.
 */
public final class MySendMessage extends LinearLayout {
	private final EditText input;
	/**
	 * Null until setSendListener is called; SendClickListener reads it through getSendListener.
	 */
	private SendListener sendListener;

	/** The host, told when send is tapped. */
	public interface SendListener {
		void onSend();
	}

	public MySendMessage(Context context) {
		super(context);
		input = new EditText(context);
		input.setHint(R.string.message_hint);
		// A width of 0 with weight 1 lets the input fill whatever space the button leaves.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.send);
		send.setOnClickListener(new SendClickListener(this));
		addView(send);
	}

	public void setSendListener(SendListener listener) {
		sendListener = listener;
	}

	public static SendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	public static InputMethodManager getInputManager(MySendMessage view) {
		// Looked up from the context on each call rather than kept in a field.
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static EditText getInput(MySendMessage view) {
		return view.input;
	}
}
