/*
 * Stand-in for the UnionPay payment plug-in's screen, a billing service that can't be had here. It
 * answers pay_result "cancel" at once; only a test's own call to setPaid makes it pay: then it tells
 * the merchant's server at the notify address that comes with the transaction (tn: the transaction,
 * ";", the address) and answers "success".
 */
package com.unionpay.uppay;

import java.io.InputStream;
import java.net.URL;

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
		if (!paid) {
			answer("cancel");
			return;
		}
		final String tn = getIntent().getStringExtra("tn");
		new Thread(new Runnable() {
			public void run() {
				String result = "fail";
				try (InputStream notified = new URL(tn.substring(tn.indexOf(';') + 1)).openStream()) {
					notified.read();
					result = "success";
				} catch (Exception e) {
					// the server was not told, so the payment is not made
				}
				final String answer = result;
				runOnUiThread(new Runnable() {
					public void run() {
						answer(answer);
					}
				});
			}
		}).start();
	}

	private void answer(String result) {
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
		finish();
	}
}
