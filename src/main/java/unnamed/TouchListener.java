package unnamed;

import android.view.MotionEvent;

/**
 * Told of each touch on a view.
 */
public interface TouchListener {
	void onTouchUpdate(MotionEvent event);
}
