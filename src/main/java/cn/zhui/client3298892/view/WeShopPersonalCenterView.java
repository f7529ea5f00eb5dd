package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.GoodsInfo;
import unnamed.HomePageInfo;
import unnamed.ImageResult;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHideLoading;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;

/**
 * A user's personal centre (200009, &hpUid=...): the user's header and goods, 20 a page; refresh
 * loads them from the first page, more loads the next; back from goods opened, it loads again.
 */
public final class WeShopPersonalCenterView extends FrameLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ListState listState = new ListState();
	private final ArrayList<GoodsInfo> goods = new ArrayList<GoodsInfo>();
	private BaseActivity activity;
	private HomePageInfo home;
	private boolean needRefresh;

	/** Where the list is: whether a page has come, how often it was refreshed, and its next page. */
	public static final class ListState {
		public boolean loaded;
		public int refreshCount;
		public ActionItem nextPage;
		public ActionItem request;
	}

	public WeShopPersonalCenterView(Context context) {
		super(context);
		inflate(context, R.layout.personal_center, this);
	}

	public void setData(BaseActivity activity, ActionItem item, HomePageInfo home) {
		this.activity = activity;
		this.home = home;
		((ListView) findViewById(R.id.center_list)).setAdapter(new PersonalCenterAdapter(this, activity, home, goods));
		getRefreshLabel(this).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				handler.post(new PersonalCenterRefresher(WeShopPersonalCenterView.this));
			}
		});
		getLoadMoreLabel(this).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listState.nextPage != null) {
					listState.request = listState.nextPage;
					listState.nextPage = null;
					new Thread(new PersonalCenterLoader(WeShopPersonalCenterView.this)).start();
				}
			}
		});
		refreshView(this);
	}

	/** Back from goods opened here: the list loads again. */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && needRefresh) {
			needRefresh = false;
			refreshView(this);
		}
	}

	/** A page has come: its goods follow those shown (the first page replaces them). */
	public static void addPage(WeShopPersonalCenterView view, ImageResult page) {
		if (view.listState.request == view.home.list) {
			view.goods.clear();
		}
		view.goods.addAll(page.goods);
		((PersonalCenterAdapter) ((ListView) view.findViewById(R.id.center_list)).getAdapter()).notifyDataSetChanged();
		getLoadMoreLabel(view).setVisibility(page.nextPage != null ? VISIBLE : GONE);
		view.handler.post(new PersonalCenterHideLoading(view));
	}

	/** Loads the list from its first page. */
	public static void refreshView(WeShopPersonalCenterView view) {
		getLoadingView(view).setVisibility(VISIBLE);
		view.listState.request = view.home.list;
		view.listState.nextPage = null;
		new Thread(new PersonalCenterLoader(view)).start();
	}

	public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
		view.needRefresh = needRefresh;
	}

	public static BaseActivity getBaseActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.findViewById(R.id.center_loading);
	}

	public static ListState getListState(WeShopPersonalCenterView view) {
		return view.listState;
	}

	public static TextView getRefreshLabel(WeShopPersonalCenterView view) {
		return (TextView) view.findViewById(R.id.center_refresh);
	}

	public static TextView getLoadMoreLabel(WeShopPersonalCenterView view) {
		return (TextView) view.findViewById(R.id.center_more);
	}
}
