/*
 * Loads the next level of cities for a tapped row, off the UI thread. The list for the tapped
 * city's id is fetched. On failure the server's message is shown, and when there is no further
 * level a notice is shown instead. Otherwise a deeper picker screen is started with the ancestor
 * rows, the level plus one and the ancestor list. Every path ends by dismissing the progress
 * dialog that the click listener showed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 *
 * 选择城市时的任务
 *
 */
final class CitySelectTask implements Runnable {
    private CityItemClickListener clickHandler;

    CitySelectTask(CityItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    @SuppressWarnings("unchecked")
	public final void run() {
        try {
        	CityListResult result;
            // The id comes from the tapped row, so the index held by the click listener must still
            // match the adapter's list.
            if(!(result = ApiClient.getCityList(WeShopSelectCityView.getActivity(this.clickHandler.adapter.ownerView), ((CityItem)this.clickHandler.adapter.cities.get(this.clickHandler.position)).id)).status.success) {
                final String message = result.status.message;
                // Dialogs are built on the UI thread, which this worker is not.
                WeShopSelectCityView.getActivity(this.clickHandler.adapter.ownerView).runOnUiThread(new Runnable() { public void run() {
                (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickHandler.adapter.ownerView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.sys_title).setMessage(message).setNeutralButton(R.string.dialog_close, new CityErrorDialogListener(CitySelectTask.this)).show();
                }});
            } else if(result.hasNextLevel) {
            	// The tapped city is pushed before the copies below are made, so the new screen's
            	// header rows and its "preCity" both end with it.
            	WeShopSelectCityView.getPreCities(this.clickHandler.adapter.ownerView).add(this.clickHandler.adapter.cities.get(this.clickHandler.position));
                Intent intent = new Intent(WeShopSelectCityView.getActivity(this.clickHandler.adapter.ownerView), BaseActivity.class);
                Bundle bundle = new Bundle();
                // Ancestors go at the head of the new list. For example, with two ancestors the
                // next screen's rows 0 and 1 are those ancestors and its cities start at index 2.
                // This matches how the click and touch listeners compare the index with the level.
                result.cities.addAll(0, WeShopSelectCityView.getPreCities(this.clickHandler.adapter.ownerView));
                bundle.putSerializable("cityListInfo", result);
                bundle.putInt("level", WeShopSelectCityView.getLevel(this.clickHandler.adapter.ownerView) + 1);
                // A clone goes into the bundle because the next line pops the pushed city from the
                // shared list, which leaves this screen's ancestors as they were for its next tap.
                bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(this.clickHandler.adapter.ownerView).clone());
                WeShopSelectCityView.getPreCities(this.clickHandler.adapter.ownerView).remove(WeShopSelectCityView.getPreCities(this.clickHandler.adapter.ownerView).size() - 1);
                intent.putExtras(bundle);
                ActionItem action = new ActionItem();
                action.actionType = 200005;
                intent.putExtra("ActionItem", action);
                // Request code 60234 makes this screen's CitySelectResultHandler receive the
                // deeper screen's result.
                WeShopSelectCityView.getActivity(this.clickHandler.adapter.ownerView).startActivityForResult(intent, 60234);
            } else {
                WeShopSelectCityView.getActivity(this.clickHandler.adapter.ownerView).runOnUiThread(new Runnable() { public void run() {
                (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickHandler.adapter.ownerView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.sys_title).setMessage(R.string.no_next_city_level).setNeutralButton(R.string.dialog_close, new CityEmptyDialogListener(CitySelectTask.this)).show();
                }});
            }

            WeShopSelectCityView.getProgressDialog(this.clickHandler.adapter.ownerView).dismiss();
        } catch (Exception e) {
        	// Any exception, including one from the fetch, dismisses the progress dialog and shows
        	// the network error dialog.
        	WeShopSelectCityView.getProgressDialog(this.clickHandler.adapter.ownerView).dismiss();
            e.printStackTrace();
            WeShopSelectCityView.getActivity(this.clickHandler.adapter.ownerView).runOnUiThread(new Runnable() { public void run() {
            (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickHandler.adapter.ownerView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.sys_title).setMessage(R.string.networkError).setNeutralButton(R.string.dialog_close, new CityErrorDialogListener(CitySelectTask.this)).show();
            }});
        }

    }
}
