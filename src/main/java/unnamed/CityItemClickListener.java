/*
 * Decides what a tap on a city row does by comparing the row index with the view's level. Rows at
 * or past the level are cities: below level 2 the next level is fetched on a worker thread, and
 * otherwise the choice is final. Rows below the level are the ancestor rows that CitySelectTask
 * puts at the head of each deeper list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3298892.view.WeShopSelectCityView;

/**
 *
 * 单击城市选择列表项
 *
 */
final class CityItemClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	final int position;

	CityItemClickListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
    	this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
    	WeShopSelectCityView.getProgressDialog(this.adapter.ownerView).show();
        if(position >= WeShopSelectCityView.getLevel(this.adapter.ownerView)) {
            if(WeShopSelectCityView.getLevel(this.adapter.ownerView) < 2) {
                (new Thread(new CitySelectTask(this))).start();
            } else {
            	// At the last level the tapped city is appended to the ancestor list, so the
            	// caller gets the whole chosen path, ancestors first, in "preCity" with code
            	// 10000, which CitySelectResultHandler passes further up.
            	WeShopSelectCityView.getPreCities(this.adapter.ownerView).add(this.adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(this.adapter.ownerView));
                intent.putExtras(bundle);
    	        WeShopSelectCityView.getActivity(this.adapter.ownerView).setResult(10000, intent);
    	        WeShopSelectCityView.getActivity(this.adapter.ownerView).finish();
            }
        } else if(position == 1) {
        	// Index 1 closes only this screen, going back one level.
        	WeShopSelectCityView.getActivity(this.adapter.ownerView).finish();
        } else if(position == 0) {
            // At level 2, index 0 also sets code 10001, which makes the parent screen's
            // CitySelectResultHandler finish as well, going back two levels.
            if(WeShopSelectCityView.getLevel(this.adapter.ownerView) == 2) {
            	WeShopSelectCityView.getActivity(this.adapter.ownerView).setResult(10001);
            }

            WeShopSelectCityView.getActivity(this.adapter.ownerView).finish();
        }

        // The dialog shown at the top is dismissed here on every path, including right after the
        // worker thread is started.
        WeShopSelectCityView.getProgressDialog(this.adapter.ownerView).dismiss();
    }
}
