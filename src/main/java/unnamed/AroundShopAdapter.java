/*
 * Binds ShopInfo rows for the nearby-shops list on top of BaseListAdapter, which receives the
 * activity, callback and list, and builds each row in getItemView. Each row shows the shop's
 * image, name, business hours, distance and a discount badge. The list is kept by reference, so
 * the size and rows follow the caller's changes once the adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter
{
  private WeShopAroundView view;
  private LayoutInflater inflater;
  /**
   * This initial empty list is replaced by the constructor's argument.
   */
  private ArrayList items = new ArrayList();

  /**
   * Kept for its imageLoader, which fills each row's icon.
   */
  private BaseActivity activity;

  @Override
  public final Object getItem(int position)
  {
    return (ShopInfo)this.items.get(position);
  }
  
  AroundShopAdapter(WeShopAroundView view, BaseActivity activity, AdapterCallback callback, ArrayList items, ListView listView)
  {
    super(activity, callback, items);
    this.view = view;
    this.activity = activity;
    this.items = items;
    // 取得系统默认的LayoutInflater
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  protected final View getItemView(int position, View convertView, ViewGroup parent)
  {
      AroundShopViewHolder holder = null;

      // A recycled row is reused only if its tag is an AroundShopViewHolder; otherwise a fresh row
      // is inflated, its views are looked up once and the holder is stored as the tag.
      if ((convertView != null)
              && (convertView.getTag() != null)
              && (convertView.getTag() instanceof AroundShopViewHolder)) {
          holder = (AroundShopViewHolder) convertView.getTag();
      } else {
          convertView = this.inflater.inflate(R.layout.around_shop_row, null);
          holder = new AroundShopViewHolder(this.view);
          holder.icon = ((RoundImageView) convertView.findViewById(R.id.ImageView01));
          holder.discountLabel = ((TextView) convertView.findViewById(R.id.textActivity));
          holder.nameLabel = ((TextView) convertView.findViewById(R.id.Category));
          holder.hoursLabel = ((TextView) convertView.findViewById(R.id.BusinessHour));
          holder.distanceLabel = ((TextView) convertView.findViewById(R.id.Distance));
          convertView.setTag(holder);
      }

      ShopInfo shopInfo = (ShopInfo) this.items.get(position);

      // A null element leaves the row's views as they were.
      if (shopInfo != null) {
          // An empty image URL clears the image; the texts are set even when empty, so a recycled
          // row shows no other shop's.
          if (!shopInfo.imageUrl.equals("")) {
              this.activity.imageLoader.loadImage(this.activity, shopInfo.imageUrl, holder.icon,
                      70, 70, "", 0);
          } else {
              holder.icon.setImageDrawable(null);
          }
          holder.nameLabel.setText(shopInfo.name);
          if (!shopInfo.businessHours.equals("")) {
              // The label reads 营业时间 (business hours) followed by the hours, or 暂无 (none) when the
              // hours string is empty.
              holder.hoursLabel.setText("营业时间: " + shopInfo.businessHours);
          } else {
              holder.hoursLabel.setText("营业时间: 暂无");
          }
          holder.distanceLabel.setText(shopInfo.distance);
          // Only badge type 1 shows the 折 (discount) label on the orange colour; any other value
          // hides it with INVISIBLE, which keeps its space in the layout.
          switch (shopInfo.badgeType) {
          case 1:
              holder.discountLabel.setVisibility(View.VISIBLE);
              holder.discountLabel.setText("折");
              holder.discountLabel.setBackgroundColor(view.getResources().getColor(R.color.weshop_locorange));
              break;
          default:
              holder.discountLabel.setVisibility(View.INVISIBLE);
          }
      }

      return convertView;
  }
}
