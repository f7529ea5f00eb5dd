/*
 * Handles a change to the start-time list preference: sets its summary to the value plus the hour
 * string and commits the value under starttime in the shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3298892.LocalSettingsActivity;
import cn.zhui.client3298892.R;

public final class StartTimePreferenceListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public StartTimePreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference p, final Object newValue) {
		// Stored as the raw String, unparsed.
		final String value = (String) newValue;
		preference.setSummary(value + activity.getString(R.string.hour));
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"cn.zhui.client3298892_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("starttime", value);
		editor.commit();
		// Returning true also lets the preference save the new value itself.
		return true;
	}
}
