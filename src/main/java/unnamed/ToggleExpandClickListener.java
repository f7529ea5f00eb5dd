/*
 * On click, and only while no animation runs, starts a ScrollAnimTask that moves the expand panel
 * by its height. It uses a step of 15 when isExpanded is true and a step of -22 otherwise. On API
 * 11 and up the arrow is turned to 180 or 360 degrees.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ToggleExpandClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public ToggleExpandClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }
  
  @Override
  public final void onClick(View v)
  {
    // ScrollAnimTask sets the animating flag in onPreExecute and clears it when done, so taps
    // during a move are ignored.
    if (!WeShopDetailPageView.isAnimating(this.pageView))
    {
      if (WeShopDetailPageView.isExpanded(this.pageView).booleanValue())
      {
        // The panel is made visible before it moves. ScrollAnimTask hides it again if isExpanded
        // was false when the move ends.
        WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
          WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
        // A height of 200 with a step of 15 gives 14 steps, because the remainder adds one. The
        // positive step also adds the bounce.
        new ScrollAnimTask(this.pageView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight())), Integer.valueOf(15) });
      }
      else
      {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
          WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0F);
        // A height of 200 with a step of -22 gives 10 steps, and a negative step has no bounce.
        new ScrollAnimTask(this.pageView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight())), Integer.valueOf(-22) });
      }
    }
  }
}
