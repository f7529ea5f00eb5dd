/*
 * Click handler that opens ShareActivity for a given action item and passes the item and the
 * article title as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.ShareActivity;
import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowShareClick
  implements View.OnClickListener
{
  public ContentShowShareClick(ContentShowView contentShowView, ActionItem actionItem, ArticleInfo info)
  {
	  this.view = contentShowView;
	  this.item = actionItem;
	  this.info = info;
  }

  @Override
  public final void onClick(View v)
  {
	  Intent intent = new Intent(this.view.context, ShareActivity.class);
	  // The ActionItem is put in as an extra, so its type has to be Serializable or Parcelable for
	  // a putExtra overload to accept it.
	  intent.putExtra("ActionItem", this.item);
	  intent.putExtra("Title", this.info.title);
	  this.view.context.startActivity(intent);
  }
  
  private ContentShowView view;
  private ActionItem item;
  private ArticleInfo info;
}
