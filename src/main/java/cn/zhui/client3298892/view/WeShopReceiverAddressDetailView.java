/*
 * Shows one receiver address from the ReceiverInfo extra, with buttons wired to listeners that get
 * this view. When any activity result comes back, the saved addresses are fetched on a new thread.
 * The one whose id matches the shown address is then displayed on the UI thread. show also
 * replaces the receiver field, which the accessors and the next id match both read.
 */
package cn.zhui.client3298892.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActivityResultListener;
import unnamed.AddressRefreshClickListener;
import unnamed.ApiClient;
import unnamed.DeleteAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;

/**
 * One receiver address (extra ReceiverInfo): made the default, or opened to be changed, after which it
 * is shown as the server now holds it.
 */
public final class WeShopReceiverAddressDetailView extends FrameLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created once here; listeners reach it through getProgressDialog.
	 */
	private final Dialog progressDialog;
	private ReceiverAddress receiver;

	public WeShopReceiverAddressDetailView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.address_detail, this);
		progressDialog = LoadingDialog.create(activity);
		// The extra is cast and shown at once; show reads its fields, so it must be present.
		show((ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo"));
		findViewById(R.id.address_set_default).setOnClickListener(new AddressRefreshClickListener(this));
		findViewById(R.id.address_modify).setOnClickListener(new DeleteAddressClickListener(this));
		activity.setResultListener(new ActivityResultListener() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Any request or result code triggers the reload; the network call stays off the
				// UI thread.
				new Thread(new Runnable() {
					public void run() {
						try {
							for (final ReceiverAddress saved : ApiClient.getReceivers(getContext()).addresses) {
								// Matched against the address shown now, by id; if no saved
								// address matches, the display stays as it was.
								if (saved.id == receiver.id) {
									// show touches views, so it is posted to the main-looper
									// handler.
									handler.post(new Runnable() {
										public void run() {
											show(saved);
										}
									});
								}
							}
						} catch (Exception e) {
							// On failure the error is logged and the shown address stays as it
							// was.
							ApiClient.logError("WeShopReceiverAddressDetailView", "receivers", e);
						}
					}
				}).start();
			}
		});
	}

	/** Shows the address as the server holds it. */
	private void show(ReceiverAddress shown) {
		// Replaced first, so getReceiver and the next id match see the address just shown.
		receiver = shown;
		((TextView) findViewById(R.id.address_detail_name)).setText(receiver.receiverName + "  " + receiver.mobileNumber);
		((TextView) findViewById(R.id.address_detail_address)).setText(receiver.fullAddress + "  " + receiver.postCode);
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
