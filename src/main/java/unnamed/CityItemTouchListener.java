/*
 * Gives city rows a pressed colour while they are touched. A down event paints the pressed colour.
 * Up, cancel and every other non-move event restore the colour that CityListAdapter chose for that
 * index and level. Move events are ignored, so the pressed colour stays during a drag.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopSelectCityView;

/**
 *
 * 触摸城市选择列表项
 *
 */
final class CityItemTouchListener implements View.OnTouchListener {
    private CityListAdapter adapter;
	private int position;

    CityItemTouchListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
    	this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
	        switch(WeShopSelectCityView.getLevel(this.adapter.ownerView)) {
	            case 1:
	                if(this.position == 0) {
	                    view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.ownerView).getString(R.color.city_row_header)));
	                } else {
	                    view.setBackgroundColor(Color.WHITE);
	                }
	                break;
	            case 2:
	                if(this.position == 0) {
	                    view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.ownerView).getString(R.color.city_row_header)));
	                } else if(this.position == 1) {
	                    // At level 2, index 1 gets the header colour with "#ff" replaced by "#7f".
	                    // A value such as "#ff3366cc" becomes "#7f3366cc", the same colour at
	                    // about half opacity, matching the second header row.
	                    view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.ownerView).getString(R.color.city_row_header).replace("#ff", "#7f")));
	                } else {
	                    view.setBackgroundColor(Color.WHITE);
	                }
	                break;
	            default:
                	view.setBackgroundColor(Color.WHITE);
	        }
        }

        // Returning false leaves the event unconsumed, so the row's click listener still receives
        // the tap.
        return false;
    }
}
