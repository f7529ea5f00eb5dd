/*
 * Passes the result of a deeper city screen up the chain for request code 60234. Code 10000
 * forwards the same intent as this screen's result and then finishes. Code 10001 only finishes, so
 * a back step started at level 2 also closes this screen.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.view.WeShopSelectCityView;

/**
 *
 * 城市选择器的结果处理
 *
 */
public final class CitySelectResultHandler implements ActivityResultListener {
	private WeShopSelectCityView cityView;

	public CitySelectResultHandler(WeShopSelectCityView cityView) {
        this.cityView = cityView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000) {
        	WeShopSelectCityView.getActivity(this.cityView).setResult(10000, data);
        	WeShopSelectCityView.getActivity(this.cityView).finish();
        }

        if (requestCode == 60234 && resultCode == 10001) {
        	WeShopSelectCityView.getActivity(this.cityView).finish();
        }
    }
}
