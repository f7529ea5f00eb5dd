/*
 * Handles toggling of the background-notification checkbox. Depending on the notifymode string
 * resource, it starts or stops CheckNewService for mode http or TuisongService for mode socket. It
 * then updates the checkbox summary and saves the choice under bgnotification in the shared
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3298892.CheckNewService;
import cn.zhui.client3298892.LocalSettingsActivity;
import cn.zhui.client3298892.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference p, final Object newValue) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"cn.zhui.client3298892_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// For a CheckBoxPreference, newValue is the Boolean new state of the box.
		if ((Boolean) newValue) {
			// The two mode checks are independent; a mode matching neither value starts no service
			// but still records the setting.
			if (activity.getString(R.string.notifymode).equals("http")) {
				activity.startService(new Intent(activity,
						CheckNewService.class));
			}
			if (activity.getString(R.string.notifymode).equals("socket")) {
				activity.startService(new Intent(activity,
						TuisongService.class));
			}

			preference.setSummary(activity.getString(R.string.open));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			if (activity.getString(R.string.notifymode).equals("http")) {
				activity.stopService(new Intent(activity,
						CheckNewService.class));
			}
			if (activity.getString(R.string.notifymode).equals("socket")) {
				activity.stopService(new Intent(activity,
						TuisongService.class));
			}

			preference.setSummary(activity.getString(R.string.close));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true lets the preference accept and persist the new value itself as well.
		return true;
	}
}
