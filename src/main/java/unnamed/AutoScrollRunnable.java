/*
 * Runs on its own thread and uses the page's scrolling-back flag as the shared direction state
 * that it flips. Before each step it clears the page's user-scrolled flag.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class AutoScrollRunnable
  implements Runnable
{
  private WeShopDetailPageView pageView;
  
  public AutoScrollRunnable(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }
  
  // Turns the gallery every three seconds and reverses direction at either end
  @Override
  public final void run()
  {
    while (true)
    {
      try
      {
        // An interrupt ends the turning: the detail's screen is gone.
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        return;
      }
      // The position is read before the scroll. With four pictures, moving forward from position 3
      // scrolls once more and then flips, so the next tick goes backward.
      int position = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
      WeShopDetailPageView.setUserScrolled(this.pageView, false);
      if (WeShopDetailPageView.isScrollingBack(this.pageView))
      {
        WeShopDetailPageView.getGallery(this.pageView).scrollBackward();
        // Reaching position 0 while going back flips the flag, so the next tick scrolls forward.
        if (position <= 0)
          WeShopDetailPageView.setScrollingBack(this.pageView, true ^ WeShopDetailPageView.isScrollingBack(this.pageView));
      }
      else
      {
        WeShopDetailPageView.getGallery(this.pageView).scrollForward();
        if (position >= -1 + WeShopDetailPageView.getDetailInfo(this.pageView).detail.pictures.size())
          WeShopDetailPageView.setScrollingBack(this.pageView, true ^ WeShopDetailPageView.isScrollingBack(this.pageView));
      }
    }
  }
}
