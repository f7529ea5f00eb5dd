/*
 * Shows one item of goods: a picture gallery that turns on its own, the title, price, size buttons
 * and a count for buying, the selling shop with three featured items, and three tabbed panes of
 * comments, pictures and photos. The constructor builds the gallery and count views and gives each
 * control a listener built with this view. It also registers a DetailPageLoader as the activity's
 * refresh callback and posts its first refresh, passing the ItemID taken from the action
 * parameters. The loaded goods come back through bind, which fills the fields, starts image
 * loading and, on the first bind only, a daemon thread that turns the gallery;
 * onDetachedFromWindow interrupts that thread. Helpers share this view's state, such as the
 * panel's flags and the reply target, through static getters and setters.
 */
package cn.zhui.client3298892.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.MyRange;
import cn.zhui.client3298892.component.PictureGallery;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CommentAdapter2;
import unnamed.CommentSendClickListener;
import unnamed.DetailLoadTask;
import unnamed.DetailPageLoader;
import unnamed.DetailRequest;
import unnamed.ExpandButtonClickListener;
import unnamed.FirstItemClickListener;
import unnamed.GoodsDetail;
import unnamed.HpUidChatClickListener;
import unnamed.HpUidMessageClickListener;
import unnamed.ImageAdapter2;
import unnamed.ImageLoadTask2;
import unnamed.OptionItem;
import unnamed.PhotoGridAdapter;
import unnamed.PictureGalleryClickListener;
import unnamed.PictureLoadTask;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopPhoneClickListener;
import unnamed.ShopPhoneFallbackClickListener;
import unnamed.ShopTouchStateListener;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.TabZeroClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.ToggleExpandClickListener;

/**
 * Goods in detail: its rotating pictures, price, a panel to choose a size and count and buy, the
 * shop that sells it with three featured items, and tabs for comments (post, answer, delete), all
 * pictures and buyers' photos.
 */
public final class WeShopDetailPageView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	/**
	 * Handler on the main looper; getHandler and getUiHandler both return it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PictureGallery gallery;
	/**
	 * One view serves as the panel; getExpandPanel and getBuyPanel both return it.
	 */
	private final View panel;
	private final MyRange buyCount;
	private final RadioGroup sizes;
	private final ListView commentList;
	private final EditText commentInput;
	/**
	 * The panes are held in tab order, 0 comments, 1 pictures, 2 photos, and setTab depends on
	 * that order.
	 */
	private final View[] tabs;
	/**
	 * Null until bind runs. Accessors that read through it, such as getSkuId and getBuyAction,
	 * need bind to have run first.
	 */
	private GoodsDetail detail;
	private CommentAdapter2 commentAdapter;
	private PictureLoadTask pictureLoadTask;
	private DetailLoadTask detailLoadTask;
	/**
	 * Non-null after the first bind, so later binds keep the thread already running instead of
	 * starting another.
	 */
	private Thread rotation;
	// true while the panel is folded away: a tap on the arrow opens it
	private Boolean expanded = Boolean.TRUE;
	/**
	 * These flags are written by the helpers through the setters below; this class only stores
	 * them.
	 */
	private boolean animating;
	private boolean scrollingBack;
	private boolean userScrolled;
	/**
	 * Starts as empty text; the setter can replace it with a reply prefix.
	 */
	private String replyPrefix = "";
	private long replyTargetId;
	private long replyCommentId;

	public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.weshop_detail, this);
		gallery = new PictureGallery(activity);
		// Touches on the gallery go to ShopTouchStateListener, which is built with this view.
		gallery.setTouchListener(new ShopTouchStateListener(this));
		((FrameLayout) findViewById(R.id.detail_gallery)).addView(gallery);
		panel = findViewById(R.id.detail_panel);
		sizes = (RadioGroup) findViewById(R.id.detail_sizes);
		// MyRange is created in code and added into the count frame, as the gallery is above.
		buyCount = new MyRange(activity);
		((FrameLayout) findViewById(R.id.detail_count)).addView(buyCount);
		findViewById(R.id.detail_arrow).setOnClickListener(new ToggleExpandClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new ExpandButtonClickListener(this));
		findViewById(R.id.detail_shop_name).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_owner).setOnClickListener(new HpUidChatClickListener(this));
		findViewById(R.id.detail_contact).setOnClickListener(new HpUidMessageClickListener(this));
		findViewById(R.id.detail_phone).setOnClickListener(new ShopPhoneClickListener(this));
		findViewById(R.id.detail_shop_image).setOnClickListener(new ShopPhoneFallbackClickListener(this));
		findViewById(R.id.detail_shop_pictures).setOnClickListener(new PictureGalleryClickListener(this));
		findViewById(R.id.detail_item1).setOnClickListener(new FirstItemClickListener(this));
		findViewById(R.id.detail_item2).setOnClickListener(new SecondItemClickListener(this));
		findViewById(R.id.detail_item3).setOnClickListener(new ThirdItemClickListener(this));
		findViewById(R.id.detail_tab0).setOnClickListener(new TabZeroClickListener(this));
		findViewById(R.id.detail_tab1).setOnClickListener(new TabOneClickListener(this));
		findViewById(R.id.detail_tab2).setOnClickListener(new TabTwoClickListener(this));
		// Holds the three panes, not the tab buttons wired just above.
		tabs = new View[] { findViewById(R.id.detail_comments), findViewById(R.id.detail_pictures),
				findViewById(R.id.detail_photos) };
		commentList = (ListView) findViewById(R.id.detail_comment_list);
		commentInput = (EditText) findViewById(R.id.detail_comment_input);
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
		((ListView) findViewById(R.id.detail_pictures)).setOnItemClickListener(new AlbumItemClickListener(this));
		final DetailPageLoader loader = new DetailPageLoader(this,
				new DetailRequest(Uri.parse("?" + item.actionParam).getQueryParameter("ItemID")));
		// The loader is also the activity's refresh callback, so a later refresh runs the same
		// load as the first.
		activity.setRefreshCallback(loader);
		// The first load is posted rather than run here, so it starts only after the constructor
		// has finished.
		handler.post(new Runnable() {
			public void run() {
				loader.onRefresh();
			}
		});
	}

	/** Shows the goods loaded. */
	public void bind(GoodsDetail detail) {
		this.detail = detail;
		// detail.detail and detail.shop are used without null checks, so both must be present.
		activity.setTitle(detail.detail.title);
		((TextView) findViewById(R.id.detail_title)).setText(detail.detail.title);
		((TextView) findViewById(R.id.detail_price)).setText(detail.detail.price.format());
		((TextView) findViewById(R.id.detail_shop_name)).setText(detail.shop.name);
		// Old size buttons are removed so that a second bind does not add to them.
		sizes.removeAllViews();
		for (int i = 0; i < detail.skus.size(); i++) {
			RadioButton size = new RadioButton(activity);
			size.setText(detail.skus.get(i).text);
			// Each button's id is its sku index plus one, so the first size gets id 1 and getSkuId
			// subtracts one to find it again.
			size.setId(i + 1);
			sizes.addView(size);
		}
		// -1 clears the selection when there are no sizes; otherwise the first size (id 1) is
		// checked.
		sizes.check(detail.skus.isEmpty() ? -1 : 1);
		int[] featured = { R.id.detail_item1, R.id.detail_item2, R.id.detail_item3 };
		for (int i = 0; i < featured.length; i++) {
			((TextView) findViewById(featured[i])).setText(i < detail.items.size() ? detail.items.get(i).title : "");
		}
		showComments();
		((ListView) findViewById(R.id.detail_pictures)).setAdapter(new ImageAdapter2(this, detail.detail.pictures));
		((GridView) findViewById(R.id.detail_photos)).setAdapter(new PhotoGridAdapter(this, detail.photos));
		// Images load on a new thread on every bind.
		new Thread(new ImageLoadTask2(this)).start();
		// Only the first bind starts the rotation thread, and as a daemon it does not keep the
		// process alive.
		if (rotation == null) {
			rotation = new Thread(new AutoScrollRunnable(this));
			rotation.setDaemon(true);
			rotation.start();
		}
		// Every bind switches back to the comments tab.
		setTab(0);
	}

	/** The screen is gone: the gallery stops turning. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (rotation != null) {
			// Interrupts the rotation thread but leaves rotation set, so a later bind will not
			// start a new one.
			rotation.interrupt();
		}
	}

	private void showComments() {
		// With no comments, the empty view is shown in place of the list, but the adapter is still
		// replaced.
		boolean none = detail.commentInfo.comments.isEmpty();
		findViewById(R.id.detail_comment_list).setVisibility(none ? GONE : VISIBLE);
		findViewById(R.id.detail_empty).setVisibility(none ? VISIBLE : GONE);
		commentAdapter = new CommentAdapter2(this, detail.commentInfo.comments);
		commentList.setAdapter(commentAdapter);
	}

	/** Shows tab 0 (comments), 1 (all pictures) or 2 (buyers' photos). */
	public void setTab(int tab) {
		for (int i = 0; i < tabs.length; i++) {
			// Any value outside 0 to 2 hides all three panes.
			tabs[i].setVisibility(i == tab ? VISIBLE : GONE);
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static BaseActivity getOwnerActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.item;
	}

	public static Handler getHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		// The message is shown as a long toast over the given activity rather than as a dialog.
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public static GoodsDetail getDetailInfo(WeShopDetailPageView view) {
		return view.detail;
	}

	public static GoodsDetail getShopDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static PictureGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static PictureGallery getPictureContainer(WeShopDetailPageView view) {
		return view.gallery;
	}

	/**
	 * isShown is true only while the gallery and every one of its ancestors are visible and
	 * attached to a window.
	 */
	public static boolean isGalleryVisible(WeShopDetailPageView view) {
		return view.gallery.isShown();
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView view, boolean back) {
		view.scrollingBack = back;
	}

	public static void setUserScrolled(WeShopDetailPageView view, boolean scrolled) {
		view.userScrolled = scrolled;
	}

	public static View getExpandPanel(WeShopDetailPageView view) {
		return view.panel;
	}

	public static Boolean isExpanded(WeShopDetailPageView view) {
		return view.expanded;
	}

	public static void setExpanded(WeShopDetailPageView view, Boolean expanded) {
		view.expanded = expanded;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	/** Moves the panel by offset pixels as it slides. */
	public static void movePanel(WeShopDetailPageView view, int offset) {
		// Adds to the current translation, so repeated calls add up: 0, then +20, then -5 leaves
		// the panel at 15.
		view.panel.setTranslationY(view.panel.getTranslationY() + offset);
	}

	public static View getArrowView(WeShopDetailPageView view) {
		return view.findViewById(R.id.detail_arrow);
	}

	/** The buy panel is the panel the arrow opens: size, count, and the buy button's second tap. */
	public static boolean isBuyPanelHidden(WeShopDetailPageView view) {
		// Anything other than VISIBLE counts as hidden, so both INVISIBLE and GONE return true.
		return view.panel.getVisibility() != VISIBLE;
	}

	public static View getBuyPanel(WeShopDetailPageView view) {
		return view.panel;
	}

	public static ActionItem getBuyAction(WeShopDetailPageView view) {
		return view.detail.buyAction;
	}

	/** The SKU id of the size chosen; "" for goods without sizes. */
	public static String getSkuId(WeShopDetailPageView view) {
		if (view.detail.skus.isEmpty()) {
			return "";
		}
		// The checked id minus one is the sku index. With nothing checked, getCheckedRadioButtonId
		// gives -1, and Math.max turns the resulting -2 into 0, the first size.
		OptionItem size = view.detail.skus.get(Math.max(0, view.sizes.getCheckedRadioButtonId() - 1));
		return size.value;
	}

	public static MyRange getBuyCountView(WeShopDetailPageView view) {
		return view.buyCount;
	}

	public static CommentAdapter2 getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, CommentAdapter2 adapter) {
		view.commentAdapter = adapter;
		// Stores the adapter and always hides the empty view; it neither attaches the adapter to
		// the list nor changes the list's visibility.
		view.findViewById(R.id.detail_empty).setVisibility(GONE);
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentList;
	}

	public static View getCommentListLayout(WeShopDetailPageView view) {
		return view.commentList;
	}

	public static View getEmptyLayout(WeShopDetailPageView view) {
		return view.findViewById(R.id.detail_empty);
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return (TextView) view.findViewById(R.id.detail_empty);
	}

	/** The line to write a comment in, or an answer to one. */
	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static EditText getReplyEditText(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		// Looked up from the activity on each call rather than kept.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static void setReplyTargetId(WeShopDetailPageView view, long userId) {
		// The id of the user being answered; it stays 0 until this setter gives a value.
		view.replyTargetId = userId;
	}

	public static long getReplyTargetId(WeShopDetailPageView view) {
		return view.replyTargetId;
	}

	public static void setReplyCommentId(WeShopDetailPageView view, long commentId) {
		view.replyCommentId = commentId;
	}

	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static PictureLoadTask getPictureLoadTask(WeShopDetailPageView view) {
		return view.pictureLoadTask;
	}

	public static void setPictureLoadTask(WeShopDetailPageView view, PictureLoadTask task) {
		view.pictureLoadTask = task;
	}

	public static DetailLoadTask getDetailLoadTask(WeShopDetailPageView view) {
		return view.detailLoadTask;
	}

	public static void setDetailLoadTask(WeShopDetailPageView view, DetailLoadTask task) {
		view.detailLoadTask = task;
	}

	public static ImageView getShopImageView(WeShopDetailPageView view) {
		return (ImageView) view.findViewById(R.id.detail_shop_image);
	}
}
