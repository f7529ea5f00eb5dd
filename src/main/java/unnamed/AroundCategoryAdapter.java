/*
 * Supplies one row per CityItem category in the list it is given, each row showing the item's
 * name. The list is kept by reference, so the count and rows follow later changes to it once the
 * adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCategoryAdapter extends BaseAdapter
{
  private WeShopAroundView view;
  private LayoutInflater inflater;
  private ArrayList items = new ArrayList();

  public AroundCategoryAdapter(WeShopAroundView view, BaseActivity activity, ArrayList items)
  {
    this.view = view;
    this.items = items;
    // The inflater comes from the activity's system services and builds every new row in getView.
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Every element must be a CityItem; any other type throws ClassCastException here.
    return (CityItem)this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AroundCategoryViewHolder holder;
    
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof AroundShopViewHolder)))
    {
      holder = (AroundCategoryViewHolder)convertView.getTag();
    }
    else
    {
      // A new row gets a holder whose name label is looked up once, and the holder is stored as
      // the row's tag.
      convertView = this.inflater.inflate(R.layout.around_category_row, null);
      holder = new AroundCategoryViewHolder(this.view);
      holder.nameLabel = ((TextView)convertView.findViewById(R.id.around_category_name));
      convertView.setTag(holder);
    }
    CityItem item = (CityItem)this.items.get(position);
    // A null element leaves the label with whatever text the row already had.
    if (item != null)
      holder.nameLabel.setText(item.name);
    return convertView;
  }
}
