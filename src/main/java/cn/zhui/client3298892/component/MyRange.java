/*
 * Builds a minus button, a numeric field starting at 1 and a plus button. The click listeners and
 * the text watcher are each handed this view and reach the field, the maximum and the change
 * listener through the static getters. getValue turns whatever is typed into a count of at least
 * 1.
 */
package cn.zhui.client3298892.component;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/**
 * A count from 1 to its maximum: minus and plus buttons around a number that can be typed.
 */
public final class MyRange extends LinearLayout {
	private final EditText input;
	/**
	 * The upper bound, read by the listeners through getMax; it stays 99999 unless setMax changes
	 * it.
	 */
	private int max = 99999;
	private ChangeListener changeListener;

	/** Told each new count. */
	public interface ChangeListener {
		void onValueChanged(int value);
	}

	public MyRange(Context context) {
		super(context);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new DecrementClickListener(this));
		addView(minus);
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Starts at 1, the lowest count getValue returns.
		input.setText("1");
		input.addTextChangedListener(new RangeTextWatcher(this));
		addView(input);
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new IncrementClickListener(this));
		addView(plus);
	}

	public void setMax(int max) {
		this.max = max;
	}

	/** The count, 1 when none is typed. */
	public int getValue() {
		try {
			// The value is clamped only from below, so "0" gives 1 and "7" gives 7; the maximum is
			// not applied here.
			return Math.max(1, Integer.parseInt(input.getText().toString()));
		} catch (NumberFormatException e) {
			// Empty or too-long text, such as "" or "99999999999", fails to parse and counts as 1.
			return 1;
		}
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	public static ChangeListener getDecrementListener(MyRange range) {
		return range.changeListener;
	}

	public static ChangeListener getIncrementListener(MyRange range) {
		return range.changeListener;
	}

	public static ChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}
}
