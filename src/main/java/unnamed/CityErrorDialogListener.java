package unnamed;

import android.content.DialogInterface;

/**
 * Closes the city dialog. The task argument is not kept.
 */
final class CityErrorDialogListener implements DialogInterface.OnClickListener {
	CityErrorDialogListener(CitySelectTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
