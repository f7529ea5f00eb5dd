/*
 * Holds the detail layout for one nearby shop and hands its parts to helper classes through static
 * accessors. The constructor only inflates the layout, so bind must come next. bind stores the
 * activity and shop, sets up the page's web clients, its download listener and the phone tap, then
 * posts DetailUpdateTask to the main-thread handler. That task therefore runs after bind has
 * returned. The helpers reach the activity, handler, shop and each child view through the static
 * getters, which look each child up by id on every call.
 */
package cn.zhui.client3298892.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailWebViewClient;
import unnamed.DetailUpdateTask;
import unnamed.PhoneDialClickListener;
import unnamed.ShopDownloadListener;
import unnamed.ShopInfo;

/**
 * A shop near by: its title, logo, hours, summary, name, phone (a tap dials), address, discount
 * badge and its web page.
 */
public final class WeShopAroundDetailView extends FrameLayout {
	/**
	 * Bound to the main looper, so a task posted here runs on the UI thread whichever thread posts
	 * it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Both fields stay null until bind runs, so the static getters return null before then.
	 */
	private BaseActivity activity;
	private ShopInfo shopInfo;

	public WeShopAroundDetailView(Context context) {
		super(context);
		inflate(context, R.layout.around_detail, this);
	}

	public void bind(BaseActivity activity, ShopInfo shopInfo) {
		this.activity = activity;
		this.shopInfo = shopInfo;
		WebView page = getDetailWebView(this);
		// JavaScript is switched on before the clients are attached, so it is already on when they
		// are set.
		page.getSettings().setJavaScriptEnabled(true);
		page.setWebViewClient(new AroundDetailWebViewClient(this));
		page.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		page.setDownloadListener(new ShopDownloadListener(this));
		getPhoneText(this).setOnClickListener(new PhoneDialClickListener(this, shopInfo));
		// Posted rather than run inline, so the update happens on a later pass of the main loop,
		// after bind and all the listener setup have finished.
		handler.post(new DetailUpdateTask(this));
	}

	/**
	 * Returns the bound activity typed as a plain Context; it is the same object that getActivity
	 * returns.
	 */
	public static Context contextOf(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.handler;
	}

	public static ShopInfo getShopInfo(WeShopAroundDetailView view) {
		return view.shopInfo;
	}

	/**
	 * Looks the child up by id on each call and casts it. An id that is not found gives null, and
	 * an id that belongs to a view that is not a TextView throws ClassCastException.
	 */
	private TextView text(int id) {
		return (TextView) findViewById(id);
	}

	public static TextView getTitleText(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_title);
	}

	public static TextView getHoursText(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_hours);
	}

	public static TextView getSummaryText(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_summary);
	}

	public static TextView getNameText(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_name);
	}

	public static TextView getPhoneText(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_phone);
	}

	public static TextView getAddressText(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_address);
	}

	public static TextView getDiscountLabel(WeShopAroundDetailView view) {
		return view.text(R.id.around_detail_discount);
	}

	public static ImageView getLogoImage(WeShopAroundDetailView view) {
		return (ImageView) view.findViewById(R.id.around_detail_logo);
	}

	public static WebView getDetailWebView(WeShopAroundDetailView view) {
		return (WebView) view.findViewById(R.id.around_detail_page);
	}
}
