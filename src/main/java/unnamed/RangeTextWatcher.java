package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3298892.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text longer than five characters is cut to its first five. Setting the cut text calls this
		// watcher again, and that call checks it.
		if (s.length() > 5) {
			MyRange.getInput(this.range).setText(s.subSequence(0, 5));
			return;
		}

		// Empty text is skipped so parsing does not run on it. Larger values are clamped to max.
		if ((s.length() != 0) && (Integer.parseInt(s.toString()) > MyRange.getMax(this.range))) {
			MyRange.getInput(this.range).setText("" + MyRange.getMax(this.range));
		}

		MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
		// The change listener gets the parsed value. Empty or non-numeric text is ignored without
		// notifying.
		try {
			if (MyRange.getChangeListener(this.range) != null)
				MyRange.getChangeListener(this.range).onValueChanged(
						Integer.parseInt(MyRange.getInput(this.range).getText()
								.toString()));
		} catch (NumberFormatException e) {
		}
	}
}
