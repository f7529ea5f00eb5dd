/*
 * Stand-in for the UnionPay payment plug-in's screen, a billing service that can't be had here. It
 * answers pay_result "cancel" at once; only a test's own call to setPaid makes it answer "success".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	private static volatile boolean paid;

	/** Tests only: whether the next payments are made. */
	public static void setPaid(boolean paid) {
		PayActivity.paid = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
		finish();
	}
}
