/*
 * Click handler that moves the content view forward by calling its forward method; it keeps only
 * that view reference.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowForwardClick
  implements View.OnClickListener
{
  public ContentShowForwardClick(ContentShowView contentshowView)
  {
	  this.view = contentshowView;
  }

  @Override
  public final void onClick(View view)
  {
    this.view.forward();
  }
  private ContentShowView view;
}
