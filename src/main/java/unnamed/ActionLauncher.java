package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.HtmlModeActivity;
import cn.zhui.client3298892.MediaPlayerActivity;
import cn.zhui.client3298892.MyCouponActivity;
import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.PaylistActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopArgueActivity;
import cn.zhui.client3298892.component.LayoutRelative;

/**
 * Opens a server-defined action: picks the task that loads its screen by actionType.
 */
public final class ActionLauncher {
	private static final int ARTICLE = 10;
	private static final int OPTIONS = 270;
	private static final int HTML_MODE = 290;
	private static final int MEDIA = 291;
	// 301 to 310: the list, full list, image grid, image-and-text grid, goods list, shake, person,
	// post, Baidu map and Google map screens, which load their own content
	private static final int LISTS = 301;
	private static final int PICTURES = 200002;
	private static final int SHOP = 200010;
	private static final int GOODS = 200011;
	private static final int EVALUATION = 200012;
	// general comments, and the comments on goods
	private static final int COMMENTS = 221;
	private static final int GOODS_COMMENTS = 222;
	// actionParam: the number to dial
	private static final int DIAL = 292;
	// nearby shops, the friend feed and the message history
	private static final int AROUND = 280;
	// my coupons
	private static final int COUPONS = 200013;
	// goods bought at once (actionParam: the goods, size and count), the cart, and the order made of it
	private static final int BUY_NOW = 230;
	private static final int CART = 241;
	private static final int ORDER_CART = 200015;
	// the ways to pay what the item names
	private static final int PAY = 200016;
	// my orders (actionParam: FilterType=...), an order's detail (url), its parcels, and a dispute on it
	private static final int MY_ORDERS = 232;
	private static final int ORDER_DETAIL = 233;
	private static final int LOGISTICS = 234;
	private static final int ARGUE = 245;
	// the shop's login by phone, its user centre, and a user's personal centre (actionParam: &hpUid=...)
	private static final int SHOP_LOGIN = 200017;
	private static final int USER_CENTRE = 200018;
	private static final int HOME_PAGE = 200009;
	private static final int FRIEND_DYNAMICS = 283;
	private static final int MESSAGE_HISTORY = 284;

	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		launchWithParam(context, item, "", innerItem, null);
	}

	/**
	 * Opens item with param appended to its actionParam: as a new screen, or inside container when
	 * one is given. Types 250 (a page) and 260 (the push switch) open module pages, and so does every
	 * type without a screen of its own.
	 */
	public static void launchWithParam(Context context, ActionItem item, String param, InnerItem innerItem,
			LayoutRelative container) {
		open(context, item, param, container == null ? 0 : -1, innerItem, container);
	}

	/** Opens item for a result to activity, which listener is told when its screen closes. */
	public static void launchAction(BaseActivity activity, ActionItem item, ActivityResultListener listener, InnerItem innerItem,
			LayoutRelative container) {
		activity.setResultListener(listener);
		open(activity, item, "", 1, innerItem, container);
	}

	/** Opens item as a new screen: mode 1 for a result to context, mode 0 without. */
	public static void launchInMode(Context context, ActionItem item, int mode) {
		open(context, item, "", mode, null, null);
	}

	/**
	 * Type 200010 opens a shop's home, 200011 goods in detail, 200002 a list of pictures, 292 the dialer,
	 * 200012 an evaluation, 221 and 222 the comment lists, 280 the shops near by, 283 the friend feed
 * and 284 the message history, 200013 my coupons, 230 the order form of goods bought at once, 241 the cart and
 * 200015 the order made of it, 200016 the ways to pay, 232 my orders, 233 an order's detail, 234 its parcels and 245
 * a dispute on it, 200017 the shop's login by phone, 200018 its user centre and 200009 a user's personal centre.
	 * Type 10 opens the article reader, 301 to 310 the screens of lists, pages and maps, 270 the options list, 290 HTML mode and 291 the media player
	 * (actionParam: the address, or a path on the server). An item without a module page's name that names an action
	 * opens that action's form.
	 */
	private static void open(Context context, ActionItem item, String param, int mode, InnerItem innerItem,
			LayoutRelative container) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (item.actionType == OPTIONS) {
			context.startActivity(new Intent(context, OptionListActivity.class));
		} else if (item.actionType == USER_CENTRE) {
			new UserInfoLoadTask(context, item, "", mode, innerItem, container, layoutParams).execute();
		} else if (item.actionType == HOME_PAGE) {
			new HomePageLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
		} else if (item.actionType == ARGUE) {
			((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
		} else if (item.actionType == PAY) {
			((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), 60234);
		} else if (item.actionType == COUPONS) {
			context.startActivity(new Intent(context, MyCouponActivity.class));
		} else if (item.actionType == ARTICLE || item.actionType == HTML_MODE
				|| item.actionType >= LISTS && item.actionType <= LISTS + 9) {
			Class<?> screen = item.actionType == HTML_MODE ? HtmlModeActivity.class : BaseActivity.class;
			context.startActivity(new Intent(context, screen).putExtra("ActionItem", item));
		} else if (item.actionType == SHOP) {
			new ShopHomeLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
		} else if (item.actionType == FRIEND_DYNAMICS) {
			new FriendDynamicTask(context, item, mode, innerItem, container, layoutParams).execute();
		} else if (item.actionType == SHOP_LOGIN || item.actionType == MY_ORDERS || item.actionType == ORDER_DETAIL || item.actionType == LOGISTICS
				|| item.actionType == BUY_NOW || item.actionType == CART || item.actionType == ORDER_CART
				|| item.actionType == AROUND || item.actionType == MESSAGE_HISTORY
				|| item.actionType == GOODS || item.actionType == PICTURES || item.actionType == EVALUATION
				|| item.actionType == COMMENTS || item.actionType == GOODS_COMMENTS) {
			Intent screen = new Intent(context, BaseActivity.class).putExtra("ActionItem", item);
			if (mode == 1) {
				((Activity) context).startActivityForResult(screen, 60234);
			} else {
				context.startActivity(screen);
			}
		} else if (item.actionType == DIAL) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.actionParam)));
		} else if (item.actionType == MEDIA) {
			String url = item.actionParam.startsWith("/") ? ServerConfig.getServerUrl(context, item.server) + item.actionParam
					: item.actionParam;
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("Url", url));
		} else if (item.apiName.equals("") && item.actionId != 0) {
			new LoadActionTask(context, item, param, 0, mode, innerItem, container, layoutParams).execute();
		} else {
			new ActionLaunchTask(context, item, param, mode, innerItem, container, layoutParams).execute();
		}
	}

	/** The titles of result's actions, then a retry unless result disables it. */
	public static CharSequence[] actionChoices(Context context, ApiResult result) {
		CharSequence[] choices = new CharSequence[result.actions.size() + (result.retryDisabled ? 0 : 1)];
		for (int i = 0; i < result.actions.size(); i++) {
			choices[i] = result.actions.get(i).title;
		}
		if (!result.retryDisabled) {
			choices[choices.length - 1] = context.getString(R.string.button_retry);
		}
		return choices;
	}

	/** Offers result's actions under its message: a chosen action opens, the retry runs retry. */
	public static void showActions(final Activity activity, final ApiResult result, final Runnable retry) {
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(actionChoices(activity, result),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int which) {
						if (which < result.actions.size()) {
							launch(activity, result.actions.get(which), null);
						} else {
							retry.run();
						}
					}
				}).show();
	}

	/** Shows a failed load's message, and its actions when it has some. */
	public static void showError(Activity activity, String message, ApiResult status) {
		showMessage(activity, message, status);
	}

	/** Shows message; with status actions, they are offered as a list to open one. */
	public static void showMessage(Activity activity, String message, ApiResult status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.sys_title);
		if (status != null && !status.actions.isEmpty()) {
			CharSequence[] titles = new CharSequence[status.actions.size()];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = status.actions.get(i).title;
			}
			builder.setTitle(message).setItems(titles, new ModulePageItemClickListener(null, status, activity, titles));
		} else {
			builder.setMessage(message).setPositiveButton(R.string.ok, null);
		}
		builder.show();
	}
}
