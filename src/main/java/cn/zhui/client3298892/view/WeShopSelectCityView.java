/*
 * Lists the places of one level of the region choice, taken from the cityListInfo extra. It keeps
 * the level and the places chosen at earlier levels, read from the level and preCity extras. The
 * adapter and the result handler get this view and reach those values through the static accessors
 * to move on to the next level or return the choice.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.Dialog;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultHandler;
import unnamed.LoadingDialog;

/**
 * One level of the province, city and district choice (extras cityListInfo, level and preCity, the
 * choices made before): the earlier choices head the list, then the places of this level.
 */
public final class WeShopSelectCityView extends ListView {
	private final BaseActivity activity;
	private final int level;
	private final ArrayList<CityItem> preCities;
	private final Dialog progressDialog;

	public WeShopSelectCityView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// 0 when the extra is absent.
		level = activity.getIntent().getIntExtra("level", 0);
		ArrayList<CityItem> chosen = activity.getIntent().getParcelableArrayListExtra("preCity");
		// Empty, not null, when no earlier choices were passed, so readers need no null check.
		preCities = chosen != null ? chosen : new ArrayList<CityItem>();
		progressDialog = LoadingDialog.create(activity);
		// The cityListInfo extra is cast and read at once, so it must be present.
		setAdapter(new CityListAdapter(this, activity,
				((CityListResult) activity.getIntent().getSerializableExtra("cityListInfo")).cities));
		// Handles the result that comes back from the next level's choice.
		activity.setResultListener(new CitySelectResultHandler(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}
