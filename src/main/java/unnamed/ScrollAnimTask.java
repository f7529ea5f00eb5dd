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
  
  ScrollAnimTask(WeShopDetailPageView paramWeShopDetailPageView)
  {
    this.pageView = paramWeShopDetailPageView;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return runAnimation((Integer[])paramArrayOfObject);
  }
  
  // Expects the distance and the step size; publishes distance, step and step number
  private Void runAnimation(Integer[] paramArrayOfInteger)
  {
    // Any other argument count publishes nothing, but onPostExecute still flips the state.
    if (paramArrayOfInteger.length == 2)
    {
      // The step count rounds up. Distance 100 with step 15 gives 6 full steps plus one, so 7.
      int i = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
      if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
        i++;
      for (int j = 0; j < i; j++)
      {
        publishProgress(new Integer[] { paramArrayOfInteger[0], paramArrayOfInteger[1], Integer.valueOf(j + 1) });
        try
        {
          Thread.sleep(2L);
        }
        catch (InterruptedException localInterruptedException1)
        {
          localInterruptedException1.printStackTrace();
        }
      }
      // When opening, bounce back by a tenth of the distance and forward again
      if (paramArrayOfInteger[1].intValue() > 0)
      {
        // Distance 300 with step 15 gives k=30 and a quarter step of 3, so 10 steps back and then
        // 10 forward.
        int k = 10 * paramArrayOfInteger[0].intValue() / 100;
        int l = k / Math.abs(paramArrayOfInteger[1].intValue() / 4);
        if (k % Math.abs(paramArrayOfInteger[1].intValue() / 4) != 0)
          l++;
        for (int i1 = 0; i1 < l; i1++)
        {
          publishProgress(new Integer[] { Integer.valueOf(k), Integer.valueOf(-paramArrayOfInteger[1].intValue() / 4), Integer.valueOf(i1 + 1) });
          try
          {
            Thread.sleep(20L);
          }
          catch (InterruptedException localInterruptedException2)
          {
            localInterruptedException2.printStackTrace();
          }
        }
        for (int i2 = 0; i2 < l; i2++)
        {
          publishProgress(new Integer[] { Integer.valueOf(k), Integer.valueOf(paramArrayOfInteger[1].intValue() / 4), Integer.valueOf(i2 + 1) });
          try
          {
            Thread.sleep(10L);
          }
          catch (InterruptedException localInterruptedException3)
          {
            localInterruptedException3.printStackTrace();
          }
        }
      }
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Void localVoid = (Void)paramObject;
    // The flag still holds its old state here. A run started with the flag false hides the panel.
    if (!WeShopDetailPageView.isExpanded(this.pageView).booleanValue())
      WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(View.INVISIBLE);
    WeShopDetailPageView.setExpanded(this.pageView, Boolean.valueOf(true ^ WeShopDetailPageView.isExpanded(this.pageView).booleanValue()));
    WeShopDetailPageView.setAnimating(this.pageView, false);
    super.onPostExecute(localVoid);
  }
  
  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    // Example: distance 100, step 15, seventh step. That gives 105 moved and j=-5, so the last
    // move is 15-5=10.
    int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
    int j = arrayOfInteger[0].intValue() - i;
    // The last step only covers what is left of the distance
    int k;
    if (arrayOfInteger[1].intValue() < 0)
      k = j > 0 ? arrayOfInteger[1].intValue() : -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j));
    else
      k = j > 0 ? arrayOfInteger[1].intValue() : Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
    WeShopDetailPageView.movePanel(this.pageView, k);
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
