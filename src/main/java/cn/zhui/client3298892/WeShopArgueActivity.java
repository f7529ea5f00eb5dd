package cn.zhui.client3298892;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueCloseListener;
import unnamed.ArgueSubmitListener;
import unnamed.LoadingDialog;

/**
 * A dispute on an order (extra ActionItem: its actionParam names the order): the reason is sent,
 * and the caller is told 60235 once the server keeps it.
 */
public final class WeShopArgueActivity extends Activity {
	private ActionItem order;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_argue);
		order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitListener(this));
		findViewById(R.id.argue_close).setOnClickListener(new ArgueCloseListener(this));
	}

	public static ActionItem getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return (EditText) activity.findViewById(R.id.argue_message);
	}

	public static Dialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
