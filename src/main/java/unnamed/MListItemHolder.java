/*
 * View holder that caches the child views of one goods row so that recycled rows skip findViewById
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.view.MListView;

public final class MListItemHolder
{
  MListItemHolder(MListView listView)
  {
  }

  ImageView image;
  TextView title;
  TextView tag;
  TextView info;
  TextView comment;
  ImageView avatar;
  TextView extra;
}
