/*
 * Builds one screen from the intent that started it. onCreate reads the "ActionItem" extra and
 * adds a module page view when a "ModulePage" extra is present. It then adds at most one more
 * view, chosen by the first of several extras found; with no module page and no such extra,
 * screenFor picks a view by the item's action type. Hosted views plug in retry, refresh, result,
 * state-saving and menu hooks through setters, and the activity forwards its menu, activity-result
 * and save-state callbacks to whichever hooks are set. render turns a module page's actions into a
 * tab strip, and switchTab highlights a tab, scrolls it to the strip's left edge and launches its
 * action.
 */
package cn.zhui.client3298892;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.component.LayoutRelative;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;

import cn.zhui.client3298892.view.ActionView;
import cn.zhui.client3298892.view.CListFullView;
import cn.zhui.client3298892.view.CListGridImgTxtView;
import cn.zhui.client3298892.view.CListGMapView;
import cn.zhui.client3298892.view.CListGridView;
import cn.zhui.client3298892.view.CListMapView;
import cn.zhui.client3298892.view.CListView;
import cn.zhui.client3298892.view.CShakeView;
import cn.zhui.client3298892.view.MListView;
import cn.zhui.client3298892.view.PersonDetailPageView;
import cn.zhui.client3298892.view.WeShopAlbumView;
import cn.zhui.client3298892.view.WeShopCommentListView;
import cn.zhui.client3298892.view.WeShopDetailPageView;
import cn.zhui.client3298892.view.WeShopAroundDetailView;
import cn.zhui.client3298892.view.WeShopAroundView;
import cn.zhui.client3298892.view.WeShopCartView;
import cn.zhui.client3298892.view.WeShopEvaluationView;
import cn.zhui.client3298892.view.WeShopFriendDynamicView;
import cn.zhui.client3298892.view.WeShopMessageHistroyListView;
import cn.zhui.client3298892.view.WeShopLoginView;
import cn.zhui.client3298892.view.WeShopLogisticView;
import cn.zhui.client3298892.view.WeShopMyOrderView;
import cn.zhui.client3298892.view.WeShopOrderCartView;
import cn.zhui.client3298892.view.WeShopOrderDetailPage;
import cn.zhui.client3298892.view.WeShopOrderSubmitView;
import cn.zhui.client3298892.view.WeShopPersonalCenterView;
import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;
import cn.zhui.client3298892.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3298892.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3298892.view.WeShopSelectCityView;
import cn.zhui.client3298892.view.WeShopShopHomeView;
import cn.zhui.client3298892.view.WeShopUserInfoView;
import cn.zhui.client3298892.view.WeiboDetailPageView;
import cn.zhui.client3298892.view.BaseMenuBar;
import cn.zhui.client3298892.view.ContentShowView;
import cn.zhui.client3298892.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.ActivityTabClickListener;
import unnamed.ActivityTouchListener;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.BundleWriter;
import unnamed.ContentShowHtmlLoader;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuHelper;
import unnamed.FriendDynamicList;
import unnamed.HomePageInfo;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InflatedTextLayout;
import unnamed.MenuBarClickListener;
import unnamed.ModulePage;
import unnamed.ModulePageReloadListener;
import unnamed.ModulePageRefreshListener;
import unnamed.PageData;
import unnamed.ProgressAsyncTask;
import unnamed.RefreshCallback;
import unnamed.RetryCallback;
import unnamed.ServerConfig;
import unnamed.ShopHomeResult;
import unnamed.ShopInfo;
import unnamed.UserInfo;
import unnamed.UserInfoResult;

/**
 * Hosts the screen named by the intent's extras, under a strip of tabs when the screen has them.
 */
public class BaseActivity extends Activity {
	/**
	 * Step size passed, with a sign for direction, to the task that animates a tab scroll in
	 * switchTab.
	 */
	private static final int TAB_SCROLL_STEP = 20;
	/**
	 * Menu id of the reload row, which onCreateOptionsMenu adds only while a retry callback is
	 * set.
	 */
	private static final int RELOAD = Menu.FIRST;
	/**
	 * Action types matched in screenFor; the other types there are matched as bare literals.
	 */
	private static final int ARTICLE = 10;
	private static final int GOODS = 200011;
	private static final int PICTURES = 200002;
	private static final int PHOTO_PICKER = 200007;
	private static final int EVALUATION = 200012;
	private static final int COMMENTS = 221;
	private static final int GOODS_COMMENTS = 222;
	private static final int AROUND = 280;
	private static final int MESSAGE_HISTORY = 284;
	// the saved addresses, a new address, a change to one, one in detail, and the choice of its city
	private static final int ADDRESSES = 210;
	private static final int NEW_ADDRESS = 211;
	private static final int CHANGE_ADDRESS = 213;
	private static final int ADDRESS = 200004;
	private static final int CITIES = 200005;
	// goods bought at once, the cart, the order made of it, and the order's result (extra buyok)
	private static final int BUY_NOW = 230;
	private static final int CART = 241;
	private static final int ORDER_CART = 200015;
	private static final int ORDER_RESULT = 200003;
	private static final int MY_ORDERS = 232;
	private static final int ORDER_DETAIL = 233;
	private static final int LOGISTICS = 234;
	private static final int SHOP_LOGIN = 200017;
	/**
	 * Public so hosted views can reach it; pictureList loads every picture through it.
	 */
	public final ImageLoader imageLoader = new ImageLoader();
	// what a picture shows until it has loaded
	public Drawable imagePlaceholder;
	/**
	 * Display width in pixels, read in onCreate before any view is built, because pictureList asks
	 * for images sized to it.
	 */
	public int screenWidth;
	public BaseMenuBar slidingMenu;

	private HorizontalScrollView tabScroll;
	private LinearLayout tabBar;
	/**
	 * Actions behind the tab strip, in the same order as its children; render replaces the list
	 * and switchTab looks a tab up in it by index.
	 */
	private ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	/**
	 * While false, scrollTabBy ignores its offset, so clearing it stops whatever remains of an
	 * animated scroll.
	 */
	private boolean scrolling;
	/**
	 * Set for a module page in onCreate or later by a hosted view; when it is non-null, the menu
	 * gains the reload row.
	 */
	private RetryCallback retryCallback;
	private Bundle savedState;
	private ActivityResultListener resultListener;
	// the action that opened this screen, and who is logged in to the shop
	public ActionItem request;
	public UserInfo userInfo;
	private BundleWriter stateSaver;
	private RefreshCallback refreshCallback;
	private ContentShowMenuHelper menuHelper;
	private ContentShowView contentView;
	private WebView htmlView;
	/**
	 * Set only when screenFor builds the screen; the screens chosen by extras leave it null.
	 */
	private View hostedView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before any view is built, so views created further down in this method can read
		// it through getSavedState.
		savedState = savedInstanceState;
		imagePlaceholder = getResources().getDrawable(R.drawable.image_placeholder);
		setContentView(R.layout.base);
		tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
		tabBar = (LinearLayout) findViewById(R.id.tab_bar);
		tabScroll.setOnTouchListener(new ActivityTouchListener(this));
		// Read here, before the screen's views are created, since pictureList depends on it.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		slidingMenu = (BaseMenuBar) findViewById(R.id.menu_bar);
		slidingMenu.attach(this);
		findViewById(R.id.menu_button).setOnClickListener(new MenuBarClickListener(slidingMenu));
		LayoutRelative container = (LayoutRelative) findViewById(R.id.container);
		// The item may be null; the title and the screenFor fallback are then skipped.
		ActionItem item = request = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// With no user held by the application, an empty UserInfo stands in, so code that reads
		// userInfo gets a non-null object.
		userInfo = MyApplication.userInfo != null ? MyApplication.userInfo : new UserInfo(new org.json.JSONObject());
		if (item != null) {
			setTitle(item.title);
		}
		ModulePage page = (ModulePage) getIntent().getSerializableExtra("ModulePage");
		// A module page gets its view plus reload and refresh hooks. The extra checks below still
		// run, so one of them can add a second view to the container.
		if (page != null) {
			ModulePageView view = new ModulePageView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			container.addView(view);
			view.setup(this, item, page);
			retryCallback = new ModulePageReloadListener(view);
			refreshCallback = new ModulePageRefreshListener(view);
		}
		ApiResponse form = (ApiResponse) getIntent().getSerializableExtra("ApiFormShowList");
		// Only the first of these extras that is present is used, in this order.
		if (form != null) {
			ActionView view = new ActionView(this);
			container.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			view.bind(this, item, form, 0);
		} else if (getIntent().hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView home = new WeShopShopHomeView(this);
			container.addView(home);
			home.bindData(this, item, (ShopHomeResult) getIntent().getSerializableExtra("ShopHomeIndex"));
		} else if (getIntent().hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView detail = new WeShopAroundDetailView(this);
			container.addView(detail);
			detail.bind(this, (ShopInfo) getIntent().getSerializableExtra("AroundShopDetail"));
		} else if (getIntent().hasExtra("UserInfo")) {
			WeShopUserInfoView user = new WeShopUserInfoView(this);
			container.addView(user);
			user.setUserInfo(this, (UserInfoResult) getIntent().getSerializableExtra("UserInfo"), getIntent().getStringExtra("PlusParams"));
		} else if (getIntent().hasExtra("HomePage")) {
			WeShopPersonalCenterView center = new WeShopPersonalCenterView(this);
			container.addView(center, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			center.setData(this, item, (HomePageInfo) getIntent().getSerializableExtra("HomePage"));
		} else if (getIntent().hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView dynamics = new WeShopFriendDynamicView(this);
			container.addView(dynamics);
			dynamics.setData(this, (FriendDynamicList) getIntent().getSerializableExtra("FriendDynamicList"));
		} else if (page == null && item != null) {
			View screen = hostedView = screenFor(item);
			if (screen != null) {
				container.addView(screen, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/** The screen of an item that loads its own content, by its type; null for any other. */
	private View screenFor(ActionItem item) {
		// Dispatches on actionType. The article case also keeps its view in contentView for
		// showContent(ContentShowInfo). Two pairs of types share a view class: both comment lists,
		// and a new or changed address. Unmatched types return null.
		switch (item.actionType) {
		case ARTICLE:
			return contentView = new ContentShowView(this, item);
		case 301:
			return new CListView(this, item);
		case 302:
			return new CListFullView(this, item);
		case 303:
			return new CListGridView(this, item);
		case 304:
			return new CListGridImgTxtView(this, item);
		case 305:
			return new MListView(this, item);
		case 306:
			return new CShakeView(this, item);
		case 307:
			return new PersonDetailPageView(this, item);
		case 308:
			return new WeiboDetailPageView(this, item);
		case 309:
			return new CListMapView(this, item);
		case 310:
			return new CListGMapView(this, item);
		case GOODS:
			return new WeShopDetailPageView(this, item);
		case PHOTO_PICKER:
			return new WeShopAlbumView(this);
		case EVALUATION:
			return new WeShopEvaluationView(this, item);
		case COMMENTS:
		case GOODS_COMMENTS:
			return new WeShopCommentListView(this, item);
		case AROUND:
			return new WeShopAroundView(this, item);
		case MESSAGE_HISTORY:
			return new WeShopMessageHistroyListView(this);
		case ADDRESSES:
			return new WeShopReceiverAddressMgtView(this);
		case NEW_ADDRESS:
		case CHANGE_ADDRESS:
			return new WeShopReceiverAddressAddView(this);
		case ADDRESS:
			return new WeShopReceiverAddressDetailView(this);
		case CITIES:
			return new WeShopSelectCityView(this);
		case SHOP_LOGIN:
			return new WeShopLoginView(this, item);
		case MY_ORDERS:
			return new WeShopMyOrderView(this);
		case ORDER_DETAIL:
			return new WeShopOrderDetailPage(this);
		case LOGISTICS:
			return new WeShopLogisticView(this, item);
		case BUY_NOW:
			return new WeShopOrderSubmitView(this, item);
		case CART:
			return new WeShopCartView(this);
		case ORDER_CART:
			return new WeShopOrderCartView(this, item);
		case ORDER_RESULT:
			TextView result = new TextView(this);
			result.setPadding(24, 24, 24, 24);
			// A missing "buyok" extra counts as false and shows the not-paid text.
			result.setText(getIntent().getBooleanExtra("buyok", false) ? R.string.order_placed : R.string.order_not_paid);
			return result;
		case PICTURES:
			// The "Pictures" extra is read as a serialized list of picture URLs.
			return pictureList((ArrayList<String>) getIntent().getSerializableExtra("Pictures"));
		default:
			return null;
		}
	}

	/** The view of the screen this activity shows, when it is one that loads its own content. */
	public View getHostedView() {
		return hostedView;
	}

	/** A list of pictures, each as wide as the screen. */
	private View pictureList(ArrayList<String> pictures) {
		// Same column layout as AlbumActivity, but each URL is first resized to screenWidth
		// through ApiClient and shows imagePlaceholder while it loads.
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (String url : pictures) {
			ImageView picture = new ImageView(this);
			picture.setAdjustViewBounds(true);
			list.addView(picture, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageLoader.loadImage(this, ApiClient.getSizedImageUrl(this, url, screenWidth), picture, imagePlaceholder, 0, 0, null, 0);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		return scroll;
	}

	/** Shows a page of HTML loaded again, as it was loaded. */
	public void showContent(HtmlPage page) {
		// setHtmlView must have been called first. The server URL is the base URL, so relative
		// links in the HTML resolve against the server.
		htmlView.loadDataWithBaseURL(ServerConfig.getServerUrl(this, ""), page.content.html, "text/html", "utf-8", "");
	}

	/** The web view of the hosted page of HTML. */
	public void setHtmlView(WebView view) {
		htmlView = view;
	}

	/** A list's page has come: its title is the screen's. */
	public void onPageLoaded(PageData data) {
		// data.title must be non-null; an empty title keeps the current one.
		if (!data.title.equals("")) {
			setTitle(data.title);
		}
	}

	/** Shows the article loaded again, as it was loaded. */
	public void showContent(ContentShowInfo info) {
		setTitle(info.article.title);
		// Relies on contentView, which is set only when screenFor built an article screen.
		new ContentShowHtmlLoader(contentView).run();
	}

	public void setRetryCallback(RetryCallback callback) {
		retryCallback = callback;
	}

	/** The hosted view that adds its own options to this screen's menu. */
	public void setMenuHelper(ContentShowMenuHelper helper) {
		menuHelper = helper;
	}

	/** The state saved before this screen was made again (after a rotation), or null. */
	public Bundle getSavedState() {
		return savedState;
	}

	/** What the menu's refresh row does for the hosted view, or null. */
	public RefreshCallback getRefreshCallback() {
		return refreshCallback;
	}

	public void setRefreshCallback(RefreshCallback callback) {
		refreshCallback = callback;
	}

	/** The hosted view that receives the results of the screens it opens. */
	public void setResultListener(ActivityResultListener listener) {
		resultListener = listener;
	}

	/** The hosted view that keeps its state across a rotation. */
	public void setStateSaver(BundleWriter saver) {
		stateSaver = saver;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to at most one listener, the one set most recently.
		if (resultListener != null) {
			resultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The hosted view writes into the same Bundle that onCreate later hands back through
		// getSavedState.
		if (stateSaver != null) {
			stateSaver.saveState(outState);
		}
	}

	/** The title that a loaded page names, when it names one. */
	public void applyExtras(String extras) {
		if (extras != null && !extras.equals("")) {
			setTitle(extras);
		}
	}

	/** Shows title, and subtitle under it when there is one. */
	public void setTitleBar(String title, String subtitle) {
		setTitle(title);
		if (subtitle != null && getActionBar() != null) {
			getActionBar().setSubtitle(subtitle);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records this screen as the application's current activity each time it comes to the
		// front.
		MyApplication.currentActivity = this;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (retryCallback != null) {
			menu.add(0, RELOAD, 0, R.string.reload);
		}
		// Returns true when a retry callback or menu helper is set, even if the superclass adds
		// nothing, so the menu can open. The helper adjusts the rows in onPrepareOptionsMenu each
		// time the menu is shown.
		return super.onCreateOptionsMenu(menu) || retryCallback != null || menuHelper != null;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuHelper != null) {
			menuHelper.updateMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() != RELOAD) {
			return super.onOptionsItemSelected(menuItem);
		}
		// Reached only for RELOAD, which exists only while retryCallback was set at menu creation.
		retryCallback.onRetry();
		return true;
	}

	/** Shows a native module page's actions as the tabs of this screen. */
	public void render(ModulePage page, BaseActivity activity) {
		// The strip is rebuilt from scratch on every call, and it is hidden when the page has no
		// actions.
		tabs = page.result.actions;
		tabBar.removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			InflatedTextLayout tab = new InflatedTextLayout(this, this);
			tab.titleView.setText(tabs.get(i).title);
			// Each listener keeps its tab's position, which switchTab uses both as the child index
			// and as the index into tabs.
			tab.setOnClickListener(new ActivityTabClickListener(this, i));
			tabBar.addView(tab);
		}
		tabScroll.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Marks tab index, scrolls it to the start of the strip and opens its action. */
	public void switchTab(int index, boolean smooth) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setBackgroundResource(i == index ? R.color.tab_selected : R.color.tab_normal);
		}
		// Distance that brings the tab's left edge to the strip's left edge. A tab at left 300
		// with the strip scrolled to 120 gives 180, animated as a total of 180 with a step of +20.
		// A tab at left 40 gives -80, with a step of -20.
		int distance = tabBar.getChildAt(index).getLeft() - tabScroll.getScrollX();
		if (smooth && distance != 0) {
			new ProgressAsyncTask(this).execute(Math.abs(distance), distance > 0 ? TAB_SCROLL_STEP : -TAB_SCROLL_STEP);
		} else {
			// Without smoothing, or when the tab is already in place, the strip jumps at once; a
			// distance of 0 leaves it where it is.
			tabScroll.scrollBy(distance, 0);
		}
		// The tab's action launches right away, whether or not the scroll is animated.
		ActionLauncher.launch(this, tabs.get(index), null);
	}

	/** A touch on the tab strip stops its animated scroll. */
	public void onViewTouched() {
		scrolling = false;
	}

	public static void setScrolling(BaseActivity activity, boolean scrolling) {
		activity.scrolling = scrolling;
	}

	/**
	 * Moves the strip by one step only while scrolling is true, so after onViewTouched any further
	 * steps do nothing.
	 */
	public static void scrollTabBy(BaseActivity activity, int offset) {
		if (activity.scrolling) {
			activity.tabScroll.scrollBy(offset, 0);
		}
	}
}
