/*
 * Posted to the cart view's handler by CartSubmitRunnable when the submit result's status is not
 * successful. It shows the server's status message from that result on the cart view.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderCartView;

final class CartSubmitErrorRunnable implements Runnable {
    private CartSubmitRunnable submitTask;
    private SubmitResult result;// 提交任务结果

    CartSubmitErrorRunnable(CartSubmitRunnable submitRunnable, SubmitResult submitResult) {
        this.submitTask = submitRunnable;
        this.result = submitResult;
    }

    public void run() {
        WeShopOrderCartView.showMessage(this.submitTask.submitTask.clickListener.cartView, WeShopOrderCartView.getActivity(this.submitTask.submitTask.clickListener.cartView), this.result.status.message);
    }
}
