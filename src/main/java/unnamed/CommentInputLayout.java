/*
 * Builds the comment form row by inflating form_comment. It exposes the icon, the add button, the
 * text input and the counter as public fields; CommentTextWatcher reads the input and counter to
 * enforce a 140-character limit.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

public final class CommentInputLayout extends LinearLayout {
	public ImageView icon;
	public Button button;
	public EditText input;
	public TextView counter;

	public CommentInputLayout(ActionView view, Context context) {
		super(context);
		inflate(context, R.layout.form_comment, this);
		icon = (ImageView) findViewById(R.id.icon);
		button = (Button) findViewById(R.id.add);
		input = (EditText) findViewById(R.id.input);
		counter = (TextView) findViewById(R.id.counter);
	}
}
