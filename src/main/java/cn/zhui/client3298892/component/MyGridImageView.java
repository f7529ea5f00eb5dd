package cn.zhui.client3298892.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture in a grid cell; a square one is as high as it is wide.
 */
public final class MyGridImageView extends ImageView {
	private final boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
