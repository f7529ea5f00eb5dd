/*
 * Shows the shop's phone login screen and wires its four tappable parts to listeners that each get
 * this view. The layout is inflated first, then the two link ids are read from the opening action,
 * then the listeners are attached. The static accessors expose the activity, the phone and code
 * fields, the send button, a main-thread handler and an alert helper to those listeners.
 */
package cn.zhui.client3298892.view;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.FirstLinkClickListener;
import unnamed.LoginClickListener3;
import unnamed.NoOpDialogListener2;
import unnamed.SecondLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * The shop's login by phone: a code is sent to the number by SMS, then the number and the code log
 * in. Its two links (the opening action's FirstLink and SecondLink articles) open their pages.
 */
public final class WeShopLoginView extends FrameLayout {
	private final BaseActivity activity;
	/**
	 * Bound to the main looper, so Runnables posted through getHandler run on the UI thread even
	 * when posted from a worker thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopLoginView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_login, this);
		// Prefixing "?" makes the action parameter the query of a relative URI, so
		// getQueryParameter can read its keys; for example "FirstLink=12&SecondLink=7" yields "12"
		// and "7", and a key that is absent yields null.
		Uri links = Uri.parse("?" + item.actionParam);
		// The ids go into static fields of MyApplication, so they outlive this view and are
		// overwritten by the next login view that is built.
		MyApplication.firstLinkSourceId = links.getQueryParameter("FirstLink");
		MyApplication.secondLinkSourceId = links.getQueryParameter("SecondLink");
		// The send button is looked up through the same accessor the listeners use, so both refer
		// to one view.
		getSendCodeButton(this).setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_phone_submit).setOnClickListener(new LoginClickListener3(this));
		findViewById(R.id.login_first_link).setOnClickListener(new FirstLinkClickListener(this));
		findViewById(R.id.login_second_link).setOnClickListener(new SecondLinkClickListener(this));
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static EditText getPhoneEditText(WeShopLoginView view) {
		return (EditText) view.findViewById(R.id.login_phone);
	}

	public static EditText getCodeEditText(WeShopLoginView view) {
		return (EditText) view.findViewById(R.id.login_code);
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return (TextView) view.findViewById(R.id.login_send_code);
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	/**
	 * Shows the message in a titled alert with a single OK button, whose listener receives this
	 * view.
	 */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message)
				.setPositiveButton(R.string.ok, new NoOpDialogListener2(view)).show();
	}
}
