/*
 * Handles the vibrate checkbox: sets its summary to the open or close string for the new state and
 * commits that Boolean under vibrate in the shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3298892.LocalSettingsActivity;
import cn.zhui.client3298892.R;

public final class VibratePreferenceListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibratePreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference p, final Object newValue) {
		// newValue is the checkbox's Boolean state; the same cast feeds both the summary and the
		// stored value.
		preference
				.setSummary((Boolean) newValue ? activity.getString(R.string.open)
						: activity.getString(R.string.close));
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"cn.zhui.client3298892_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("vibrate", (Boolean) newValue);
		editor.commit();
		// True lets the preference accept the change.
		return true;
	}
}
