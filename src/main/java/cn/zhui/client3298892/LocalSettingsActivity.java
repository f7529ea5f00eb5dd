/*
 * Builds the settings screen from an XML resource and, on Android 13 and later, asks for the
 * notification permission. Then, for each of five preferences, it sets a summary from the stored
 * value and attaches a listener given this activity and the preference. The interval arrays go
 * into public fields before any listener is attached.
 */
package cn.zhui.client3298892;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The device's own settings: background notification, how often to check, the hours to notify in
 * and vibration.
 */
public final class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Loaded from resources in onCreate and null before it.
	 */
	public String[] intervalValues;
	public CharSequence[] intervalEntries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Request code 0; this class does not override the permission result callback.
			requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 0);
		}
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalEntries = getResources().getTextArray(R.array.interval_entries);
		CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
		// The summary shows the open or close string by the stored checked state.
		notify.setSummary(notify.isChecked() ? R.string.open : R.string.close);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));
		ListPreference interval = (ListPreference) findPreference("interval");
		// getEntry gives the label of the stored value, or null when the value matches no entry.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
		ListPreference start = (ListPreference) findPreference("starttime");
		// The stored hour followed by the unit string; with no stored value, concatenation writes
		// the text "null" before the unit.
		start.setSummary(start.getValue() + getString(R.string.hour));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setSummary(end.getValue() + getString(R.string.hour));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setSummary(vibrate.isChecked() ? R.string.open : R.string.close);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
	}
}
