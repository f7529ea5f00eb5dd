/*
 * Click handler that passes to the content view's refresh method; it keeps only the view reference
 * it was given.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowRefreshClick
  implements View.OnClickListener
{
  public ContentShowRefreshClick(ContentShowView contentShowView)
  {
	  this.view = contentShowView;
  }

  @Override
  public final void onClick(View view)
  {
	    this.view.refresh();
  }
  
  private ContentShowView view;
}
