package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.MenuBarHideListener;
import unnamed.MenuBarShowListener;
import unnamed.MenuItemAdapter;
import unnamed.ModulePage;
import unnamed.RefreshCallback;

/**
 * The menu that slides in from the left of a screen: the rows of the server's "menu" page, loaded
 * when it first opens.
 */
public final class BaseMenuBar extends LinearLayout {
	private static final int SLIDE_TIME = 250;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ListView list;
	private BaseActivity activity;
	private boolean visible;
	private boolean animating;
	private boolean loaded;
	private boolean touchable = true;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new ListView(context);
		addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void attach(BaseActivity activity) {
		this.activity = activity;
	}

	/** Slides the menu in or out; a tap while it slides, or while it is not touchable, is ignored. */
	public void toggle() {
		if (animating || !touchable) {
			return;
		}
		if (!loaded) {
			loaded = true;
			load();
		}
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, visible ? 0 : -1,
				Animation.RELATIVE_TO_SELF, visible ? -1 : 0, 0, 0, 0, 0);
		slide.setDuration(SLIDE_TIME);
		slide.setAnimationListener(visible ? new MenuBarHideListener(this) : new MenuBarShowListener(this));
		setVisibility(VISIBLE);
		startAnimation(slide);
	}

	private void load() {
		new Thread(new Runnable() {
			public void run() {
				try {
					ModulePage page = ApiClient.loadModulePage(activity, "menu", "");
					final ArrayList<ActionItem> items = page.result.actions;
					handler.post(new Runnable() {
						public void run() {
							list.setAdapter(new MenuItemAdapter(BaseMenuBar.this, activity, items,
									activity.getTitle().toString()));
						}
					});
				} catch (Exception e) {
					loaded = false;
					ApiClient.logError("BaseMenuBar", "menu failed", e);
				}
			}
		}).start();
	}

	/** Whether the menu may slide in: not while a picture gallery under the finger is swiped. */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public static ImageLoader getImageLoader(BaseMenuBar menuBar) {
		return menuBar.activity.imageLoader;
	}

	public static RefreshCallback getRefreshCallback(BaseMenuBar menuBar) {
		return menuBar.activity.getRefreshCallback();
	}

	public static void setVisible(BaseMenuBar menuBar, boolean visible) {
		menuBar.visible = visible;
		menuBar.setVisibility(visible ? VISIBLE : GONE);
	}

	public static void setAnimating(BaseMenuBar menuBar, boolean animating) {
		menuBar.animating = animating;
	}
}
