/*
 * Minus button for a MyRange counter: a number above 1 in the input drops by one, with the cursor
 * moved to the end, while 1 or less is left as is. Either way the decrement listener, if set, gets
 * the number now shown.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.component.MyRange;

public final class DecrementClickListener implements View.OnClickListener {

	public DecrementClickListener(MyRange range) {
		this.range = range;
	}

	private MyRange range;

	public void onClick(View v) {
		try {
			int n = Integer
					.parseInt(MyRange.getInput(this.range).getText().toString());
			if (n > 1) {
				MyRange.getInput(this.range).setText((-1 + n) + "");
				MyRange.getInput(this.range).setSelection(
						MyRange.getInput(this.range).getText().length());
			}

			if (MyRange.getDecrementListener(this.range) != null) {
				// The listener is told the new value.
				MyRange.getDecrementListener(this.range).onValueChanged(
						Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
			}
		} catch (NumberFormatException e) {
			// Empty or non-numeric text becomes 1, and the listener isn't called.
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());
		}
	}
}
