package cn.zhui.client3298892.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.AddressRefreshClickListener;
import unnamed.DeleteAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;

/**
 * One receiver address (extra ReceiverInfo): made the default, or opened to be changed.
 */
public final class WeShopReceiverAddressDetailView extends FrameLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final ReceiverAddress receiver;

	public WeShopReceiverAddressDetailView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.address_detail, this);
		progressDialog = LoadingDialog.create(activity);
		receiver = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
		((TextView) findViewById(R.id.address_detail_name)).setText(receiver.receiverName + "  " + receiver.mobileNumber);
		((TextView) findViewById(R.id.address_detail_address)).setText(receiver.fullAddress + "  " + receiver.postCode);
		findViewById(R.id.address_set_default).setOnClickListener(new AddressRefreshClickListener(this));
		findViewById(R.id.address_modify).setOnClickListener(new DeleteAddressClickListener(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view) {
		return view.handler;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressDetailView view) {
		return view.progressDialog;
	}

	public static ReceiverAddress getReceiver(WeShopReceiverAddressDetailView view) {
		return view.receiver;
	}
}
