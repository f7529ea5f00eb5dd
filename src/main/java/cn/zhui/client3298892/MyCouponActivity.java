/*
 * Hosts an XListView of my coupons with three buttons: reload my coupons from page 1, load the
 * offers, or draw a coupon by code in a dialog. Each load, draw, accept or reject runs on a new
 * thread. The results come back through the CouponHandler built on this activity, and the tasks
 * reach the lists, pages and views through the static getters and setters. updateList compares
 * list references to choose between a new adapter and a refresh of the current one.
 */
package cn.zhui.client3298892;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3298892.component.XListView;
import unnamed.AdapterCallback;
import unnamed.CouponAcceptTask;
import unnamed.CouponDialogDismissListener;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListLoadTask;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRejectTask;
import unnamed.CouponReloadRunnable;
import unnamed.DismissDialogClickListener;
import unnamed.DrawCouponClickListener;
import unnamed.DrawCouponTask;
import unnamed.LoadingDialog;

/**
 * My coupons, 20 a page, with the coupons sent to me to accept or reject; the coupons on offer; and
 * a coupon drawn by its code.
 */
public final class MyCouponActivity extends Activity implements AdapterCallback {
	/**
	 * A CouponHandler built on this activity in onCreate.
	 */
	private Handler handler;
	private XListView listView;
	private View emptyView;
	private Dialog progressDialog;
	/**
	 * Raw lists, so element types are not checked at compile time.
	 */
	private ArrayList coupons = new ArrayList();
	private ArrayList availableCoupons;
	/**
	 * The list the adapter last showed. updateList compares it with coupons by reference.
	 */
	private ArrayList shownCoupons;
	private CouponListAdapter adapter;
	/**
	 * Pages are counted from 1.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	private CouponListResponse response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon);
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		emptyView = findViewById(R.id.coupon_empty);
		// Built in code and added to the frame; this activity is its load-more listener, so the
		// list calls loadMore.
		listView = new XListView(this);
		listView.setLoadMoreListener(this);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		((FrameLayout) findViewById(R.id.coupon_list)).addView(listView);
		findViewById(R.id.coupon_mine).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refresh(MyCouponActivity.this);
			}
		});
		findViewById(R.id.coupon_offers).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Thread(new CouponListLoadTask(MyCouponActivity.this)).start();
			}
		});
		findViewById(R.id.coupon_draw).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Dialog dialog = new Dialog(MyCouponActivity.this);
				dialog.setContentView(R.layout.coupon_draw);
				dialog.findViewById(R.id.coupon_draw_ok).setOnClickListener(new DrawCouponClickListener(MyCouponActivity.this,
						(EditText) dialog.findViewById(R.id.coupon_code), dialog));
				dialog.findViewById(R.id.coupon_draw_cancel).setOnClickListener(
						new DismissDialogClickListener(MyCouponActivity.this, dialog));
				dialog.show();
			}
		});
		// Posted rather than run, so the first load starts only after onCreate returns.
		handler.post(new CouponReloadRunnable(this));
	}

	/** The next page of my coupons, when the list asks for more. */
	public void loadMore() {
		// Advanced before the thread starts, so the new page number is in place when the task
		// runs.
		currentPage++;
		new Thread(new CouponPageLoadTask(this)).start();
	}

	/** Loads my coupons again from the first page. */
	public static void refresh(MyCouponActivity a) {
		// Reset to page 1 before the thread starts.
		a.currentPage = 1;
		new Thread(new CouponPageLoadTask(a)).start();
	}

	/** Shows my coupons as loaded: a new list in a new adapter, a longer one in the same. */
	public static void updateList(MyCouponActivity a) {
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// Compared by reference. After setCoupons puts in a new list, or after the offers were
		// shown, a new adapter is built. If the loaded page went into the same list object,
		// notifying the adapter is enough.
		if (a.shownCoupons != a.coupons) {
			a.shownCoupons = a.coupons;
			a.adapter = new CouponListAdapter(a, a, a.coupons);
			a.listView.setAdapter(a.adapter);
		} else {
			a.adapter.notifyDataSetChanged();
		}
		// Ends the list's load-more state on both paths.
		a.listView.stopLoadMore();
	}

	public static void drawCoupon(MyCouponActivity a, String code) {
		// Shown before the thread starts; this class does not dismiss it itself.
		a.progressDialog.show();
		new Thread(new DrawCouponTask(a, code)).start();
	}

	/** Shows the coupon drawn; closing it reloads my coupons. */
	public static void showDrawResult(MyCouponActivity a, CouponItem coupon) {
		Dialog dialog = new Dialog(a);
		dialog.setContentView(R.layout.coupon_draw_result);
		((TextView) dialog.findViewById(R.id.coupon_result_title)).setText(coupon.title);
		// The dialog's OK closes it through this listener.
		dialog.findViewById(R.id.coupon_result_ok).setOnClickListener(new CouponDialogDismissListener(a, dialog));
		dialog.show();
	}

	/** Accepts the coupon sent with record recordId. */
	public static void onPrimaryAction(MyCouponActivity a, int recordId) {
		new Thread(new CouponAcceptTask(a, recordId)).start();
	}

	/** Rejects the coupon sent with record recordId. */
	public static void onSecondaryAction(MyCouponActivity a, int recordId) {
		new Thread(new CouponRejectTask(a, recordId)).start();
	}

	public static Context getContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static XListView getListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}

	public static Dialog getProgressDialog(MyCouponActivity a) {
		return a.progressDialog;
	}

	public static ArrayList getCoupons(MyCouponActivity a) {
		return a.coupons;
	}

	public static void setCoupons(MyCouponActivity a, ArrayList coupons) {
		a.coupons = coupons;
	}

	public static ArrayList getAvailableCoupons(MyCouponActivity a) {
		return a.availableCoupons;
	}

	public static void setAvailableCoupons(MyCouponActivity a, ArrayList coupons) {
		a.availableCoupons = coupons;
		// Also points shownCoupons at the offers, so the next updateList of my coupons finds a
		// different list and builds a new adapter.
		a.shownCoupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity a, int page) {
		a.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity a) {
		return a.pageCount;
	}

	public static void setPageCount(MyCouponActivity a, int count) {
		a.pageCount = count;
	}

	public static CouponListResponse getResponse(MyCouponActivity a) {
		return a.response;
	}

	public static void setResponse(MyCouponActivity a, CouponListResponse response) {
		a.response = response;
	}
}
