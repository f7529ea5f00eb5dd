package unnamed;

import android.view.View;

import cn.zhui.client3298892.OptionListActivity;

/**
 * Option type 3: asks the server for a newer version.
 */
final class UpdateChecker implements View.OnClickListener {
	final OptionListAdapter owner;

	UpdateChecker(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		OptionListActivity.getProgressDialog(owner.activity).show();
		new Thread(new UpdateCheckTask(this)).start();
	}
}
