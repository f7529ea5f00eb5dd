/*
 * Opens AlbumActivity from any item of the detail page's adapter view, passing the detail's full
 * picture list and the isExtends flag. The clicked position and id are not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3298892.AlbumActivity;
import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class AlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopDetailPageView pageView;
  
  public AlbumItemClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
    intent.putExtra("isExtends", true);
    // toArray with an empty String array returns a new array sized to the list.
    intent.putExtra("piclist", WeShopDetailPageView.getDetailInfo(this.pageView).detail.pictures.toArray(new String[0]));
    WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
  }
}
