/*
 * Shows the orders being paid and one button per way to pay from the PayTypeList extra. Tapping a
 * button asks the server's PayGet page, on a worker thread, for that way's order data. Back on the
 * main thread through uiHandler, it starts the payment plug-in and asks whether paying is done.
 * The server's answer is kept in payConfig; the static getters hand it, the order ids, the handler
 * and the request code to the listeners. A request-10 result reporting success ends this screen
 * with a result code and opens BaseActivity with the buyok flag; any other request-10 result shows
 * a warning.
 */
package cn.zhui.client3298892;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.PayCancelClickListener;
import unnamed.PayCheckClickListener;
import unnamed.PayQueryHelper;
import unnamed.PayRecorder;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;
import unnamed.ServerConfig;

/**
 * Pays the orders submitted (extras TIDs, by commas, and PayTypeList): a way to pay starts its
 * plug-in, then asks whether the payment is done for the server to check; paying can be cancelled.
 */
public final class WeShopPayActivity extends Activity {
	/**
	 * Network results are posted back to the main thread through this; handler below is the one
	 * handed to PayRecorder.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private Handler handler;
	private Dialog progressDialog;
	private String tids;
	/**
	 * Set only after the server reports success in started; null until a way to pay has gone
	 * through.
	 */
	private PayResponse payConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_pay);
		handler = new PayResultHandler2(this);
		progressDialog = LoadingDialog.create(this);
		tids = getIntent().getStringExtra("TIDs");
		((TextView) findViewById(R.id.pay_orders)).setText(getString(R.string.pay_orders, tids.replace(",", ", ")));
		LinearLayout ways = (LinearLayout) findViewById(R.id.pay_types);
		// One button per pay type, in list order; the final copy of type lets each listener pay
		// with its own entry.
		for (final ActionItem type : (ArrayList<ActionItem>) getIntent().getSerializableExtra("PayTypeList")) {
			Button way = new Button(this);
			way.setText(type.title);
			way.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pay(type);
				}
			});
			ways.addView(way);
		}
		findViewById(R.id.pay_cancel).setOnClickListener(new PayCancelClickListener(this));
	}

	/** Gets the order for type's plug-in from the server, starts it, and asks whether it is paid. */
	private void pay(final ActionItem type) {
		// The error path and the pay-type-2 branch of started dismiss this; the PayRecorder branch
		// leaves it showing.
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The query is the pay page, then TIDs, then the type's actionParam appended
					// right after the ids, then the common parameters. Any separator before
					// actionParam must therefore come from actionParam itself.
					final PayResponse config = new PayResponse(HttpClient.request(WeShopPayActivity.this,
							ServerConfig.getServerUrl(WeShopPayActivity.this, "") + "/pay/PayGet." + ServerConfig.pageExtension + "?TIDs="
									+ tids + type.actionParam + ServerConfig.getCommonParams(WeShopPayActivity.this), 0, false, false));
					uiHandler.post(new Runnable() {
						public void run() {
							started(type, config);
						}
					});
				} catch (Exception e) {
					// Any failure, whether in the request or in parsing the answer, ends in the
					// generic network error dialog.
					uiHandler.post(new Runnable() {
						public void run() {
							dismissProgress();
							new AlertDialog.Builder(WeShopPayActivity.this).setMessage(R.string.networkError)
									.setPositiveButton(R.string.ok, null).show();
						}
					});
				}
			}
		}).start();
	}

	private void started(ActionItem type, PayResponse config) {
		// A refusal from the server shows its message and starts no plug-in.
		if (!config.status.success) {
			dismissProgress();
			new AlertDialog.Builder(this).setMessage(config.status.message).setPositiveButton(R.string.ok, null).show();
			return;
		}
		payConfig = config;
		// Pay type 2 is started through PayQueryHelper with the order info; any other type goes
		// through PayRecorder, which is handed handler.
		if (type.actionParam.contains("PayType=2")) {
			dismissProgress();
			PayQueryHelper.startPay(this, null, null, config.orderInfo, "00");
		} else {
			new PayRecorder().pay(config.orderInfo, handler, 1, this);
		}
		// Asked in both branches, so the user can confirm payment for the server check
		// (PayCheckClickListener with 1) whatever the plug-in does.
		new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(R.string.pay_done_question)
				.setPositiveButton(R.string.pay_done, new PayCheckClickListener(this, 1)).setNegativeButton(R.string.cancel, null).show();
	}

	/** The UnionPay plug-in's answer: paid ends as a paid Alipay answer does, else it says so. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 10 is handled; success needs data whose pay_result extra is exactly
		// "success".
		if (requestCode == 10 && data != null && "success".equals(data.getStringExtra("pay_result"))) {
			// The result code mirrors the caller: 60235 stays 60235, and anything else becomes 1.
			setResult(getRequestCode(this) != 60235 ? 1 : 60235);
			finish();
			// The done screen gets action type 200003, the buyok flag and the toUID extra.
			ActionItem result = new ActionItem();
			result.actionType = 200003;
			startActivityForResult(new Intent(getBaseContext(), BaseActivity.class).putExtra("buyok", true)
					.putExtra("toUID", getToUid(this)).putExtra("ActionItem", result), 60234);
		} else if (requestCode == 10) {
			ApiClient.showAlert(this, getString(R.string.msg_warm), getString(R.string.pay_not_made), R.drawable.alert_error);
		}
	}

	public void dismissProgress() {
		progressDialog.dismiss();
	}

	/** The first order. */
	public static long getTid(WeShopPayActivity activity) {
		// Parses the text before the first comma, so "12,13" gives 12; a non-numeric first id
		// throws NumberFormatException.
		return Long.parseLong(activity.tids.split(",")[0]);
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static String getToUid(WeShopPayActivity activity) {
		return activity.getIntent().getStringExtra("toUID");
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	/** 60235 when an order's detail asked for the payment, so that it loads again; else 60234. */
	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.getIntent().getIntExtra("RequestCode", 60234);
	}

	public static PayResponse getPayConfig(WeShopPayActivity activity) {
		return activity.payConfig;
	}
}
