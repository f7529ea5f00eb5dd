package unnamed;

import android.content.SharedPreferences;

/**
 * Writes preferences one value at a time, each kept at once.
 */
public final class PrefsHelper {
	private final SharedPreferences preferences;

	public PrefsHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
