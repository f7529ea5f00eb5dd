package cn.zhui.client3298892.view;

import java.util.List;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticTabClickListener;

/**
 * An order's parcels, a tab each, and the steps of the parcel chosen (the opening action's
 * actionParam names the order).
 */
public final class WeShopLogisticView extends FrameLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog loadingDialog;

	public WeShopLogisticView(final BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_logistic, this);
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		new LogisticTabClickListener(this, java.util.Collections.singletonList(item), item).onClick(this);
	}

	/** Draws the tabs, the one selected marked; a tap on one shows its parcel. */
	public void setTabs(List tabs, ViewGroup layout) {
		layout.removeAllViews();
		for (Object each : tabs) {
			ActionItem tab = (ActionItem) each;
			TextView label = new TextView(activity);
			label.setPadding(16, 12, 16, 12);
			label.setText(tab.title);
			label.setBackgroundColor(tab.selected ? activity.getResources().getColor(R.color.tab_selected) : Color.TRANSPARENT);
			label.setOnClickListener(new LogisticTabClickListener(this, tabs, tab));
			layout.addView(label);
		}
	}

	/** The parcels have come with the steps of the first: their tabs are drawn. */
	public static void showTabs(WeShopLogisticView view, List<ActionItem> tabs) {
		if (!tabs.isEmpty()) {
			view.setTabs(tabs, getTabLayout(view));
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static ViewGroup getTabLayout(WeShopLogisticView view) {
		return (ViewGroup) view.findViewById(R.id.logistic_tabs);
	}
}
