/*
 * Switches the detail page to the tab at index 0 by calling setTab on the page view it was built
 * with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class TabZeroClickListener implements View.OnClickListener
{
    public TabZeroClickListener(WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    private WeShopDetailPageView pageView;

    @Override
    public final void onClick(View v)
    {
        pageView.setTab(0);
    }
}
