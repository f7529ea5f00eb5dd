package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the count being typed in, so that its row keeps the focus when the list is drawn again.
 */
final class CartCountTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	CartCountTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		adapter.focusPosition = position;
		return false;
	}
}
