package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

/**
 * Moves the expand panel in timed steps on a worker thread, then flips the expanded flag when
 * done.
 */
public final class ScrollAnimTask extends AsyncTask
{
  private WeShopDetailPageView pageView;
  
  ScrollAnimTask(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return runAnimation((Integer[])params);
  }
  
  // Expects the distance and the step size; publishes distance, step and step number
  private Void runAnimation(Integer[] params)
  {
    // Any other argument count publishes nothing, but onPostExecute still flips the state.
    if (params.length == 2)
    {
      // The step count rounds up. Distance 100 with step 15 gives 6 full steps plus one, so 7.
      int steps = params[0].intValue() / Math.abs(params[1].intValue());
      if (params[0].intValue() % Math.abs(params[1].intValue()) != 0)
        steps++;
      for (int j = 0; j < steps; j++)
      {
        publishProgress(new Integer[] { params[0], params[1], Integer.valueOf(j + 1) });
        try
        {
          Thread.sleep(2L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      // When opening, bounce back by a tenth of the distance and forward again
      if (params[1].intValue() > 0)
      {
        // Distance 300 with step 15 gives bounce=30 and a quarter step of 3, so 10 steps back and then
        // 10 forward.
        int bounce = 10 * params[0].intValue() / 100;
        int bounceSteps = bounce / Math.abs(params[1].intValue() / 4);
        if (bounce % Math.abs(params[1].intValue() / 4) != 0)
          bounceSteps++;
        for (int j = 0; j < bounceSteps; j++)
        {
          publishProgress(new Integer[] { Integer.valueOf(bounce), Integer.valueOf(-params[1].intValue() / 4), Integer.valueOf(j + 1) });
          try
          {
            Thread.sleep(20L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        for (int j = 0; j < bounceSteps; j++)
        {
          publishProgress(new Integer[] { Integer.valueOf(bounce), Integer.valueOf(params[1].intValue() / 4), Integer.valueOf(j + 1) });
          try
          {
            Thread.sleep(10L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object loaded)
  {
    Void result = (Void)loaded;
    // The flag still holds its old state here. A run started with the flag false hides the panel.
    if (!WeShopDetailPageView.isExpanded(this.pageView).booleanValue())
      WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(View.INVISIBLE);
    WeShopDetailPageView.setExpanded(this.pageView, Boolean.valueOf(true ^ WeShopDetailPageView.isExpanded(this.pageView).booleanValue()));
    WeShopDetailPageView.setAnimating(this.pageView, false);
    super.onPostExecute(result);
  }
  
  @Override
  protected final void onProgressUpdate(Object[] progress)
  {
    Integer[] values = (Integer[])progress;
    // Example: distance 100, step 15, seventh step. That gives 105 moved and left=-5, so the last
    // move is 15-5=10.
    int moved = Math.abs(values[1].intValue()) * values[2].intValue();
    int left = values[0].intValue() - moved;
    // The last step only covers what is left of the distance
    int offset;
    if (values[1].intValue() < 0)
      offset = left > 0 ? values[1].intValue() : -(Math.abs(values[1].intValue()) - Math.abs(left));
    else
      offset = left > 0 ? values[1].intValue() : Math.abs(values[1].intValue()) - Math.abs(left);
    WeShopDetailPageView.movePanel(this.pageView, offset);
  }
  
  @Override
  protected final void onPreExecute()
  {
    WeShopDetailPageView.setAnimating(this.pageView, true);
    // onPreExecute runs on the UI thread, so this raises the priority of that thread.
    android.os.Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
