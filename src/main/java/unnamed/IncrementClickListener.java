/*
 * Plus button for a MyRange counter: it raises the input's number by one while the number is below
 * both 99999 and the range's max. It then moves the cursor to the end and tells the increment
 * listener, if set, the number now shown, even when it didn't change.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.component.MyRange;

public final class IncrementClickListener implements View.OnClickListener {

	public IncrementClickListener(MyRange range) {
		this.range = range;
	}

	private MyRange range;

	@Override
	public void onClick(View v) {
		try {
			if ((Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < 99999)
					&& (Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < MyRange.getMax(this.range))) {
				MyRange.getInput(this.range).setText(
						(1 + Integer.parseInt(MyRange.getInput(this.range).getText().toString()))
								+ "");
			}

			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());

			if (MyRange.getIncrementListener(this.range) != null) {
				// The listener is told the new value.
				MyRange.getIncrementListener(this.range).onValueChanged(
						Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
			}
		} catch (NumberFormatException e) {
			// Empty or non-numeric text resets the input to 1 without calling the listener.
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());
		}
	}
}
