/*
 * Click handler that calls startLoadMore on the XListView given at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.component.XListView;

public final class LoadMoreClickListener implements View.OnClickListener {
    public LoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    private XListView listView;

    public void onClick(View v) {
        this.listView.startLoadMore();
    }
}
