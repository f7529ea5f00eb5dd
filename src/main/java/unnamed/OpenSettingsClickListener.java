/*
 * Click listener that starts the local settings screen from the activity held by the given options
 * list adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	 private OptionListAdapter settings;
	 
	OpenSettingsClickListener(OptionListAdapter settings) {
	this.settings = settings;
	}

@Override
public final void onClick(View view) {
	 Intent intent = new Intent(this.settings.activity, LocalSettingsActivity.class);
     this.settings.activity.startActivity(intent);
}
}
