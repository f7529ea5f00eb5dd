package unnamed;

import android.content.DialogInterface;

/**
 * Closes the city dialog. The task argument is not kept.
 */
final class CityEmptyDialogListener implements DialogInterface.OnClickListener {
	CityEmptyDialogListener(CitySelectTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
