/*
 * Keeps the comment input at no more than 140 characters and shows the current length, plus a
 * suffix, in the counter. Typing a 141st character shows the counter at 141 and cuts the text to
 * 140. That setText call runs the watcher again, which shows 140 in the normal color. When the
 * outer call resumes, it colors the counter red, so 140 finally shows in red.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

public final class CommentTextWatcher implements TextWatcher {
	private ActionView actionView;
	private CommentInputLayout layout;
	
	public CommentTextWatcher(ActionView actionView, CommentInputLayout layout) {
		this.actionView = actionView;
		this.layout = layout;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if (layout.input.getText().length() > 140) {
			layout.input.getText().subSequence(0, 140);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		layout.counter.setText(layout.input.getText().length() + actionView.getResources().getString(R.string.counter_suffix));
		if (layout.input.getText().length() > 140) {
			layout.input.setText(layout.input.getText().subSequence(0, 140));
			layout.counter.setTextColor(Color.RED);
		} else {
			layout.counter.setTextColor(actionView.getResources().getColor(R.color.counter_text));
		}
	}
}
