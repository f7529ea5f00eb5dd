/*
 * Lists the saved receiver addresses from the ReceiverInfo extra through an adapter that gets this
 * view. When any activity result comes back, the list is fetched again on a new thread. The new
 * addresses are put into the same ReceiverList object on the UI thread, and the adapter is told to
 * redraw. The adapter and listeners reach that object and the progress dialog through the static
 * accessors.
 */
package cn.zhui.client3298892.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverList;

/**
 * The saved receiver addresses (extra ReceiverInfo): one is picked for the caller, or opened in
 * detail, after which they are listed as the server now holds them.
 */
public final class WeShopReceiverAddressMgtView extends ListView {
	private final ReceiverList addresses;
	private final Dialog progressDialog;

	public WeShopReceiverAddressMgtView(final BaseActivity activity) {
		super(activity);
		// Kept as one object for the view's life; reloads change its addresses field in place, so
		// holders of it see the update.
		addresses = (ReceiverList) activity.getIntent().getSerializableExtra("ReceiverInfo");
		progressDialog = LoadingDialog.create(activity);
		setAdapter(new ReceiverAddressAdapter(this, activity));
		activity.setResultListener(new ActivityResultListener() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				new Thread(new Runnable() {
					public void run() {
						try {
							final ReceiverList loaded = ApiClient.getReceivers(activity);
							// View.post runs the update on the UI thread.
							post(new Runnable() {
								public void run() {
									// If the server reports failure, the old addresses stay and
									// the list is redrawn unchanged.
									addresses.addresses = loaded.status.success ? loaded.addresses : addresses.addresses;
									((BaseAdapter) getAdapter()).notifyDataSetChanged();
								}
							});
						} catch (Exception e) {
							// An exception in the fetch is logged and the list is left as it was.
							ApiClient.logError("WeShopReceiverAddressMgtView", "receivers", e);
						}
					}
				}).start();
			}
		});
	}

	public static ReceiverList getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addresses;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
