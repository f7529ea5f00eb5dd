package cn.zhui.client3298892.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container that screens opened inline (negative launch modes) are added to.
 */
public final class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
