/*
 * Selects one tab of the logistic view. It clears selected on every tab item, marks the clicked
 * one, redraws the tabs, and then loads that tab's data on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopLogisticView;

import java.util.List;

public final class LogisticTabClickListener implements View.OnClickListener
{
    public LogisticTabClickListener(WeShopLogisticView view, List items, ActionItem item)
    {
        this.view = view;
        this.items = items;
        this.item = item;
    }

    /**
     * The load runnable reads the view for its dialog and handler, and the item for its action
     * parameter.
     */
    final WeShopLogisticView view;
    private List items;
    final ActionItem item;

    @Override
    public final void onClick(View v)
    {
        // Every element of items must be an ActionItem, or this cast fails.
        for (int i = 0; i < items.size(); i++)
            ((ActionItem) items.get(i)).selected = false;

        item.selected = true;
        view.setTabs(items, WeShopLogisticView.getTabLayout(view));
        new Thread(new LogisticLoadRunnable(this)).start();
    }
}
