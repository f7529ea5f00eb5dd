/*
 * Holds the scroll state that ScrollHandler, created with this view, works on: the offset still to
 * scroll, the step size and whether scrolling is under way. All of it is reached through the
 * static accessors.
 */
package cn.zhui.client3298892.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * A scroll view that scrolls in steps, one every few milliseconds, from an offset back to the top.
 */
public final class MyScrollViewTo extends ScrollView {
	/**
	 * Created with the view itself, so it can read and change the fields below through the
	 * accessors.
	 */
	private final ScrollHandler handler = new ScrollHandler(this);
	private int offset;
	private int step;
	private boolean scrolling;

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	public static void addOffset(MyScrollViewTo view, int offset) {
		// Adds to the remaining offset; a negative amount reduces it.
		view.offset += offset;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}

	public static View getScrollView(MyScrollViewTo view) {
		return view;
	}
}
