/*
 * Drives the buy button on the detail page. While the buy panel is hidden, a click shows it, turns
 * the arrow 180 degrees where rotation exists, and starts a scroll task. Once it is shown, a click
 * with a network connection launches a buy action carrying the sku and the chosen count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ExpandButtonClickListener implements View.OnClickListener
{
    public ExpandButtonClickListener(WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    private WeShopDetailPageView pageView;

    @Override
    public final void onClick(View v)
    {
        if (WeShopDetailPageView.isBuyPanelHidden(pageView))
        {
            WeShopDetailPageView.getBuyPanel(pageView).setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                WeShopDetailPageView.getArrowView(pageView).setRotation(180);

            ScrollAnimTask task = new ScrollAnimTask(pageView);
            // The scroll task gets two values: the panel's height as a positive number, and 15.
            task.execute(new Integer[] { Math.abs(WeShopDetailPageView.getBuyPanel(pageView).getHeight()), 15 });
        }
        else
        {
            // Without a connection the click does nothing and shows no message.
            if (ConnectionUtil.isConnected(WeShopDetailPageView.getActivity(pageView)))
            {
                // For example, actionParam "a=1", sku 7 and count 2 give "a=1&SkuID=7&BuyCount=2".
                String opParam = WeShopDetailPageView.getBuyAction(pageView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(pageView) + "&BuyCount=" + WeShopDetailPageView.getBuyCountView(pageView).getValue();

                ActionItem item = new ActionItem();
                item.actionType = 230;
                item.actionParam = opParam;
                ActionLauncher.launch(WeShopDetailPageView.getActivity(pageView), item, null);
            }
        }
    }
}
