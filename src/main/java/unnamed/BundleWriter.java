package unnamed;

import android.os.Bundle;

/**
 * Writes a hosted view's state into the activity's saved state.
 */
public interface BundleWriter {
	void saveState(Bundle outState);
}
