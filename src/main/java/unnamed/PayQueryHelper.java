package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * Pays a UnionPay transaction (tn) through its plug-in: 0 when the plug-in started, else it is not
 * installed. Its answer comes to the activity's onActivityResult.
 */
public final class PayQueryHelper {
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		return UPPayAssistEx.startPay(activity, spId, sysProvider, tn, mode);
	}
}
