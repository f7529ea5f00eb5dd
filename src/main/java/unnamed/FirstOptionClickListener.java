/*
 * On a tap, starts the main activity from the adapter's activity, bringing back an existing home
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.main;

/**
 * Option type 1: back to the home screen.
 */
final class FirstOptionClickListener implements View.OnClickListener {
	private OptionListAdapter owner;

	FirstOptionClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.activity, main.class);
		// CLEAR_TOP removes the activities above an existing main, and SINGLE_TOP reuses that
		// instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.activity.startActivity(intent);
	}
}
