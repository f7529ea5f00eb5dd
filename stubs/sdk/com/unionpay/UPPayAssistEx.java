/*
 * Stand-in for the UnionPay payment plug-in's entry, a billing service that can't be had here. It
 * starts the plug-in stand-in (com.unionpay.uppay.PayActivity) for the transaction, whose answer
 * comes back to the activity with request code 10.
 */
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class UPPayAssistEx {
	/** 0 when the plug-in started, -1 when it is not installed. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		try {
			activity.startActivityForResult(new Intent("com.unionpay.uppay.PAY").setPackage(activity.getPackageName())
					.putExtra("tn", tn).putExtra("mode", mode), 10);
			return 0;
		} catch (ActivityNotFoundException e) {
			return -1;
		}
	}

	/** The plug-in stand-in comes with the app, so there is nothing more to install. */
	public static void installUPPayPlugin(Context context) {
	}
}
