/*
 * Drives a step-wise scroll of a MyScrollViewTo by posting itself again every 5 ms. Each message
 * adds step to the offset, sets the offset to 0 when its sign is opposite to the step's, and
 * scrolls the inner scroll view to that offset as y. It stops when the offset is already 0 or
 * scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3298892.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (MyScrollViewTo.getOffset(this.scrollView) == 0) {
			return;
		}

		if (!MyScrollViewTo.isScrolling(this.scrollView)) {
			return;
		}

		MyScrollViewTo.addOffset(this.scrollView, MyScrollViewTo.getStep(this.scrollView));
		if (((MyScrollViewTo.getStep(this.scrollView) < 0) && (MyScrollViewTo
				.getOffset(this.scrollView) > 0))
				|| ((MyScrollViewTo.getStep(this.scrollView) > 0) && (MyScrollViewTo
						.getOffset(this.scrollView) < 0))) {
			MyScrollViewTo.setOffset(this.scrollView, 0);
		}

		MyScrollViewTo.getScrollView(this.scrollView).scrollTo(0,
				MyScrollViewTo.getOffset(this.scrollView));

		// The loop ends only through the two checks at the top of this method.
		sendEmptyMessageDelayed(0, 5L);
	}
}
