/*
 * Reads the ActionItem extra and gives each of two buttons a pay type. A press shows the progress
 * dialog and runs a PayTask with that type. Results come back to a PayResultHandler built on this
 * activity, and the pay response and message dialog are held for other classes through static
 * accessors. onActivityResult handles only request code 10: on success it returns
 * payInfo.uiControl to the caller, otherwise it shows an alert.
 */
package cn.zhui.client3298892;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/**
 * The ways to pay what an action names (extra ActionItem: its ids, server and the result code,
 * uiControl, that a payment returns to the caller): Alipay or UnionPay, each through its plug-in.
 */
public final class PaylistActivity extends Activity {
	public ActionItem payInfo;
	private Handler payHandler;
	private Dialog progressDialog;
	private PayResponse payResponse;
	private Dialog messageDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paylist);
		payInfo = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		payHandler = new PayResultHandler(this);
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.paylist_alipay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Pay type 1 goes with the Alipay button and 2 with the UnionPay button.
				pay(1);
			}
		});
		findViewById(R.id.paylist_unionpay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pay(2);
			}
		});
	}

	private void pay(int payType) {
		// Shown before the task runs; dismissProgress hides it again.
		progressDialog.show();
		new PayTask(this, payInfo, this, payType).execute();
	}

	/** The UnionPay plug-in's answer: paid returns to the caller, else it says so. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Success needs result data and a "pay_result" of "success". Calling equals on the literal
		// keeps a missing extra from throwing.
		if (requestCode == 10 && data != null && "success".equals(data.getStringExtra("pay_result"))) {
			// The caller receives payInfo.uiControl as the result code.
			setResult(payInfo.uiControl);
			finish();
		} else if (requestCode == 10) {
			ApiClient.showAlert(this, getString(R.string.msg_warm), getString(R.string.pay_not_made), R.drawable.alert_error);
		}
	}

	public void dismissProgress() {
		progressDialog.dismiss();
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static Handler getPayHandler(PaylistActivity activity) {
		return activity.payHandler;
	}

	public static void setMessageDialog(PaylistActivity activity, Dialog dialog) {
		activity.messageDialog = dialog;
	}
}
