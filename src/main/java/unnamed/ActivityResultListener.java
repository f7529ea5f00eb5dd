package unnamed;

import android.content.Intent;

/**
 * Receives the results that come back to the activity hosting a view.
 */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
