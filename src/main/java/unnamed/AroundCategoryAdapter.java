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

/**
 * Adapter for the category popup list. Each row shows one CityItem name.
 */
public final class AroundCategoryAdapter extends BaseAdapter
{
  private WeShopAroundView view;
  private LayoutInflater inflater;
  private ArrayList items = new ArrayList();

  public AroundCategoryAdapter(WeShopAroundView view, BaseActivity activity, ArrayList items)
  {
    this.view = view;
    this.items = items;
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // The cast requires that items holds only CityItem entries.
    return (CityItem)this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AroundCategoryViewHolder localAroundShopViewHolder;
    
    if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof AroundShopViewHolder)))
    {
      localAroundShopViewHolder = (AroundCategoryViewHolder)paramView.getTag();
    }
    else
    {
      // With a null parent, the row root's layout params from XML are not applied.
      paramView = this.inflater.inflate(R.layout.around_category_row, null);
      localAroundShopViewHolder = new AroundCategoryViewHolder(this.view);
      localAroundShopViewHolder.nameLabel = ((TextView)paramView.findViewById(R.id.around_category_name));
      paramView.setTag(localAroundShopViewHolder);
    }
    // A null item leaves the row's previous name in place.
    CityItem localCityItem = (CityItem)this.items.get(paramInt);
    if (localCityItem != null)
      localAroundShopViewHolder.nameLabel.setText(localCityItem.name);
    return paramView;
  }
}
