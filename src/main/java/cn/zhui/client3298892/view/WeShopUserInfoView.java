/*
 * Binds one user's centre into an inflated layout and keeps it wired. setUserInfo must run first,
 * since the other methods read the activity and result it stores. It sets the name, gives each
 * button a listener built with this view, adds one row per category and shows the goods section
 * when detail has content. It then registers a result handler, posts the avatar loader to the UI
 * thread and calls refresh, which shows the loading view and counts orders on a new thread. The
 * static accessors hand those helpers this view's fields and child views.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.GoodsCategory;
import unnamed.GoodsCategoryClickListener;
import unnamed.GoodsInfo;
import unnamed.HideAccountOptionClickListener;
import unnamed.OrderCountLoader;
import unnamed.OrderTypeClickListener;
import unnamed.Request241ClickListener;
import unnamed.UserInfo;
import unnamed.UserInfoActivityResultHandler;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoResult;

/**
 * The shop's user centre: my name and picture; my orders by state with their counts; my coupons,
 * my cart, my personal centre and the goods categories; and the options, where the shop is logged
 * out of.
 */
public final class WeShopUserInfoView extends FrameLayout {
	/**
	 * Handed to the coupons button's listener; ActionLauncher opens my coupons for type 200013.
	 */
	private static final int MY_COUPONS = 200013;
	/**
	 * ActionLauncher opens a user's personal centre for type 200009.
	 */
	private static final int HOME_PAGE = 200009;
	/**
	 * Bound to the main looper, so a runnable posted here runs on the UI thread whichever thread
	 * posts it.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private UserInfoResult result;
	private UserInfoResult.Detail detail;
	/**
	 * 0 until setActionType is called; the home-page tap sets it to 200009.
	 */
	private int actionType;

	public WeShopUserInfoView(Context context) {
		super(context);
		// Adds the layout as this frame's children; every findViewById below relies on it.
		inflate(context, R.layout.weshop_user_info, this);
	}

	/**
	 * result, result.userInfo and result.categories must be non-null. A second call adds another
	 * set of category rows, because the categories layout is not cleared.
	 */
	public void setUserInfo(BaseActivity activity, UserInfoResult result, String plusParams) {
		this.activity = activity;
		this.result = result;
		// Kept apart from result so setDetail can replace it later.
		detail = result.detail;
		((TextView) findViewById(R.id.user_name)).setText(result.userInfo.name);
		findViewById(R.id.user_unpaid).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.user_paid).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.user_shipped).setOnClickListener(new FilterType5ClickListener(this));
		findViewById(R.id.user_received).setOnClickListener(new FilterType8ClickListener(this));
		findViewById(R.id.user_refunds).setOnClickListener(new UserInfoFilterClickListener(this));
		findViewById(R.id.user_coupons).setOnClickListener(new OrderTypeClickListener(this, MY_COUPONS));
		findViewById(R.id.user_cart).setOnClickListener(new Request241ClickListener(this));
		findViewById(R.id.user_options).setOnClickListener(new HideAccountOptionClickListener(this));
		findViewById(R.id.user_home_page).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionItem home = new ActionItem();
				home.actionType = HOME_PAGE;
				// userId is read at tap time, so userId 42 gives "&hpUid=42".
				home.actionParam = "&hpUid=" + WeShopUserInfoView.this.result.userInfo.userId;
				// Set before launching, so getActionType returns 200009 from this tap on.
				setActionType(WeShopUserInfoView.this, HOME_PAGE);
				// Mode 1 starts the screen for a result to the activity.
				ActionLauncher.launchInMode(WeShopUserInfoView.this.activity, home, 1);
			}
		});
		LinearLayout categories = (LinearLayout) findViewById(R.id.user_categories);
		// Rows follow the server's order; an empty list adds none.
		for (GoodsCategory category : result.categories) {
			TextView entry = new TextView(activity);
			entry.setPadding(0, 12, 0, 12);
			entry.setText(category.title);
			entry.setOnClickListener(new GoodsCategoryClickListener(this, category));
			categories.addView(entry);
		}
		// Without detail or content, the content layout keeps its inflated children.
		if (detail != null && detail.content != null) {
			showContent(detail.content, detail.content.items);
		}
		activity.setResultListener(new UserInfoActivityResultHandler(this));
		// Posted rather than run, so the avatar loads after setUserInfo has returned.
		uiHandler.post(new UserInfoAvatarLoader(this));
		refresh(this);
	}

	/** Shows a section of goods; a tap opens goods. */
	public void showContent(UserInfoResult.Content content, ArrayList<GoodsInfo> items) {
		// The cast holds only while user_content is a LinearLayout. Clearing first makes each call
		// replace the section instead of stacking under it.
		LinearLayout layout = (LinearLayout) getContentLayout(this);
		layout.removeAllViews();
		TextView title = new TextView(activity);
		title.setText(content.title);
		layout.addView(title);
		for (final GoodsInfo goods : items) {
			TextView row = new TextView(activity);
			row.setPadding(0, 8, 0, 8);
			// Titles are parsed as HTML, so their markup shows as formatting.
			row.setText(Html.fromHtml(goods.title));
			row.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ActionLauncher.launch(activity, goods.action, null);
				}
			});
			layout.addView(row);
		}
	}

	/** Loads the counts of my orders again. */
	public static void refresh(WeShopUserInfoView view) {
		// Shown here before the thread starts; this method does not hide it again.
		getLoadingView(view).setVisibility(VISIBLE);
		// Each call starts its own thread, so two quick refreshes run two loaders at once.
		new Thread(new OrderCountLoader(view)).start();
	}

	/** Moves the centre's panel by distance, as its slide goes. */
	public static void moveBy(WeShopUserInfoView view, int distance) {
		// The offset is relative to the panel's current place, so calls add up: 30 then -10 leaves
		// it 20 lower.
		view.findViewById(R.id.user_panel).offsetTopAndBottom(distance);
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static void setActionType(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.result.hideAccount;
	}

	public static Handler getUiHandler(WeShopUserInfoView view) {
		return view.uiHandler;
	}

	public static void showMessage(WeShopUserInfoView view, BaseActivity activity, String message) {
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.findViewById(R.id.user_loading);
	}

	/**
	 * The cast holds only while each badge id names a TextView.
	 */
	private static TextView badge(WeShopUserInfoView view, int id) {
		return (TextView) view.findViewById(id);
	}

	public static TextView getUnpaidBadge(WeShopUserInfoView view) {
		return badge(view, R.id.user_unpaid_count);
	}

	public static TextView getPaidBadge(WeShopUserInfoView view) {
		return badge(view, R.id.user_paid_count);
	}

	public static TextView getShippedBadge(WeShopUserInfoView view) {
		return badge(view, R.id.user_shipped_count);
	}

	public static TextView getReceivedBadge(WeShopUserInfoView view) {
		return badge(view, R.id.user_received_count);
	}

	public static TextView getRefundsBadge(WeShopUserInfoView view) {
		return badge(view, R.id.user_refunds_count);
	}

	public static UserInfo getUserInfo(WeShopUserInfoView view) {
		return view.result.userInfo;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return (ImageView) view.findViewById(R.id.user_avatar);
	}

	public static void setDetail(WeShopUserInfoView view, UserInfoResult.Detail detail) {
		view.detail = detail;
	}

	public static UserInfoResult.Detail getDetail(WeShopUserInfoView view) {
		return view.detail;
	}

	public static View getContentLayout(WeShopUserInfoView view) {
		return view.findViewById(R.id.user_content);
	}
}
