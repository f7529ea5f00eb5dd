/*
 * Supplies the rows of the city picker from a list of CityItem objects, used as passed in. Each
 * bound row gets a touch listener and a click listener built with its index. It also gets a
 * background chosen from the view's level and that index, so the first row at level 1, and the
 * first two rows at level 2, look like headers. The level is read again on every bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 *
 * 适配城市选择列表
 *
 */
public final class CityListAdapter extends BaseAdapter {
	final WeShopSelectCityView ownerView;
    public ArrayList cities;
    private LayoutInflater inflater;

    public CityListAdapter(WeShopSelectCityView ownerView, Context context, ArrayList cities) {
        this.cities = new ArrayList();
        this.ownerView = ownerView;
        this.cities = cities;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this call yields
        // the system LayoutInflater.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityItem city;
        CityViewHolder holder;
        // A null entry returns the convert view unchanged, without binding anything to it.
        if((city = (CityItem)this.cities.get(position)) != null) {
            // A recycled view is reused only when its tag is a CityViewHolder; in every other case
            // a fresh row is inflated and tagged.
            if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CityViewHolder)) {
                holder = new CityViewHolder(this);
                convertView = this.inflater.inflate(R.layout.city_row, (ViewGroup)null);
                holder.nameView = (TextView)convertView.findViewById(R.id.city_name);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder)convertView.getTag();
            }

            if(!city.name.equals("")) {
                holder.nameView.setText(city.name);
            } else {
                // A recycled row keeps no earlier city's name.
                holder.nameView.setText("");
            }

            // Listeners are replaced on every bind because a recycled row may now stand at a
            // different index.
            convertView.setOnTouchListener(new CityItemTouchListener(this, position));
            switch(WeShopSelectCityView.getLevel(this.ownerView)) {
                case 1:
                    if(position == 0) {
                        convertView.setBackgroundResource(R.color.city_row_header);
                    } else {
                        convertView.setBackgroundResource(R.color.city_row_normal);
                    }
                    break;
                case 2:
                    if(position == 0) {
                        convertView.setBackgroundResource(R.color.city_row_header);
                    } else if(position == 1) {
                        // The second header row uses the header colour at reduced alpha: "#ff" in
                        // the colour string becomes "#7f", so for example "#ff3366cc" becomes
                        // "#7f3366cc".
                        convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.ownerView).getString(R.color.city_row_header).replace("#ff", "#7f")));
                    } else {
                        convertView.setBackgroundResource(R.color.city_row_normal);
                    }
                    break;
                default:
                    convertView.setBackgroundResource(R.color.city_row_normal);
            }

            convertView.setOnClickListener(new CityItemClickListener(this, position));
        }

        return convertView;
    }
}
