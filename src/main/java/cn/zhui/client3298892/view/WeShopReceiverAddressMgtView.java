package cn.zhui.client3298892.view;

import android.app.Dialog;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverList;

/**
 * The saved receiver addresses (extra ReceiverInfo): one is picked for the caller, or opened in
 * detail.
 */
public final class WeShopReceiverAddressMgtView extends ListView {
	private final ReceiverList addresses;
	private final Dialog progressDialog;

	public WeShopReceiverAddressMgtView(BaseActivity activity) {
		super(activity);
		addresses = (ReceiverList) activity.getIntent().getSerializableExtra("ReceiverInfo");
		progressDialog = LoadingDialog.create(activity);
		setAdapter(new ReceiverAddressAdapter(this, activity));
	}

	public static ReceiverList getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addresses;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
