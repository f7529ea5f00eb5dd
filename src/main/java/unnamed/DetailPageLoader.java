/*
 * On refresh, starts up to two background tasks for the detail page. A picture load runs when the
 * page has a picture container and the request's settings enable pictures. A detail load runs
 * unless MyApplication.skipDetailLoad is set. Each task is stored on the page before it starts, so
 * the page keeps a reference to the running instance.
 */
package unnamed;

import android.os.Build;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DetailPageLoader
  implements RefreshCallback
{
  private WeShopDetailPageView pageView;
  /**
   * Supplies the item id and settings for the picture load.
   */
  private DetailRequest request;
  
  public DetailPageLoader(WeShopDetailPageView pageView, DetailRequest request)
  {
    this.pageView = pageView;
    this.request = request;
  }
  
  @Override
  public final void onRefresh()
  {
    if ((WeShopDetailPageView.getPictureContainer(this.pageView) != null) && (this.request.settings.showPictures))
    {
      // A new task replaces any one stored earlier; the earlier one is not cancelled here.
      WeShopDetailPageView.setPictureLoadTask(this.pageView, new PictureLoadTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getPictureContainer(this.pageView), null, this.request.itemId));
      // From API 11 each task gets its own new pool with three core threads, shut down once the
      // task is queued so that its thread ends with the task. Older versions use plain execute.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        // The task is read back from the page, so the instance that runs is the one just stored.
        WeShopDetailPageView.getPictureLoadTask(this.pageView).executeOnExecutor(executor);
        executor.shutdown();
      }
      else
        WeShopDetailPageView.getPictureLoadTask(this.pageView).execute();
    }
    // This branch does not depend on the picture branch above, so both tasks can run at the same
    // time.
    if (!MyApplication.skipDetailLoad)
    {
      WeShopDetailPageView.setDetailLoadTask(this.pageView, new DetailLoadTask(WeShopDetailPageView.getActivity(this.pageView)));
      // The same pool scheme as the picture task is used here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        WeShopDetailPageView.getDetailLoadTask(this.pageView).executeOnExecutor(executor);
        executor.shutdown();
      }
      else
        WeShopDetailPageView.getDetailLoadTask(this.pageView).execute();
    }
  }
}
