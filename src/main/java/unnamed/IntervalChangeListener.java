/*
 * Preference listener for the check interval: it shows the chosen entry as the summary and saves
 * the raw value under "interval" in the app's preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3298892.CheckNewService;
import cn.zhui.client3298892.LocalSettingsActivity;
import cn.zhui.client3298892.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public IntervalChangeListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
		// The search stops at the first match among the first three values, and the match index
		// selects the label: a value equal to intervalValues[1] gives i = 1 and shows
		// intervalEntries[1].
		int i =0;
		// find the index of the chosen interval value
		for (;;) {
			if (i >= 3) {
				break;
			}
			if (this.activity.intervalValues[i].equals(newValue)) {
				break;
			}
			i++;
		}
		this.preference.setSummary(this.activity.intervalEntries[i]);
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3298892_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the value is stored before the service is restarted.
		editor.commit();
		// The service is restarted only for the "http" notify mode.
		if (this.activity.getString(R.string.notifymode).equals("http")) {
			this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			this.activity.startService(new Intent(this.activity, CheckNewService.class));
		}
		// Returning true lets the preference keep the new value.
		return true;
	}
}
