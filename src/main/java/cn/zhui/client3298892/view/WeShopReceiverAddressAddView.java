/*
 * Edits a receiver address, either a new one or one passed in to be changed. The constructor reads
 * the extras, fills the form when changing and wires the region picker and the save button to
 * listeners. It also registers a result listener on the activity. Those listeners get this view
 * and reach its inputs, the receiver being edited and the chosen cities through the static
 * accessors. The region is chosen level by level elsewhere and stored here with setSelectedCities.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.AddAddressClickListener;
import unnamed.EmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressResultListener;
import unnamed.SaveAddressClickListener;

/**
 * A receiver address to add (extra IsModify false; IsFirst makes it the default), or to change
 * (IsModify true, the address in ReceiverInfo): province, city and district chosen level by level,
 * then the street, receiver, mobile number and post code.
 */
public final class WeShopReceiverAddressAddView extends FrameLayout {
	/**
	 * Created once at construction; public so listeners can show and hide it.
	 */
	public Dialog progressDialog;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ReceiverAddress receiver;
	private final boolean modify;
	/**
	 * Raw list, null until setSelectedCities is first called.
	 */
	private ArrayList selectedCities;

	public WeShopReceiverAddressAddView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.address_add, this);
		progressDialog = LoadingDialog.create(activity);
		modify = activity.getIntent().getBooleanExtra("IsModify", false);
		ReceiverAddress given = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
		// A passed-in address is used only when changing; otherwise a fresh one is made, so
		// getReceiver never returns null.
		receiver = modify && given != null ? given : new ReceiverAddress();
		((CheckBox) findViewById(R.id.address_default)).setChecked(activity.getIntent().getBooleanExtra("IsFirst", false)
				|| receiver.isDefault);
		if (modify) {
			// The stored region holds province, city and district separated by single spaces, for
			// example "A B C".
			String[] region = receiver.region.split(" ");
			TextView[] levels = { getProvinceText(this), getCityText(this), getDistrictText(this) };
			// Bounded by both lengths: with "A B" the district label keeps its layout text, and
			// parts after the third are ignored.
			for (int i = 0; i < levels.length && i < region.length; i++) {
				levels[i].setText(region[i]);
			}
			getAddressInput(this).setText(receiver.address);
			getNameInput(this).setText(receiver.receiverName);
			getMobileInput(this).setText(receiver.mobileNumber);
			getPostCodeInput(this).setText(receiver.postCode);
		}
		// Opens the level-by-level region choice.
		findViewById(R.id.address_region).setOnClickListener(new AddAddressClickListener(this));
		findViewById(R.id.address_save).setOnClickListener(new SaveAddressClickListener(this));
		// Registered here so the result of the region choice comes back to this form.
		activity.setResultListener(new ReceiverAddressResultListener(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view) {
		return view.handler;
	}

	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
	}

	public static ReceiverAddress getReceiver(WeShopReceiverAddressAddView view) {
		return view.receiver;
	}

	public static ArrayList getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList cities) {
		view.selectedCities = cities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.address_province);
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.address_city);
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.address_district);
	}

	public static EditText getAddressInput(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_street);
	}

	public static EditText getNameInput(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_name);
	}

	public static EditText getMobileInput(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_mobile);
	}

	public static EditText getPostCodeInput(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.address_postcode);
	}

	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		// Reads the checkbox at the time of the call, so the user's last change counts.
		return ((CheckBox) view.findViewById(R.id.address_default)).isChecked();
	}

	public static boolean isModifyMode(WeShopReceiverAddressAddView view) {
		return view.modify;
	}
}
