/*
 * Applies a freight answer to the cart view on the handler's thread. For each cart group, it
 * matches the group's first item against the quotes by seller id and writes the quote text and
 * price into that item. It then refreshes the adapter and adds each priced quote to the view's
 * freight. Finally it writes goods total minus discount plus freight into the total view. When the
 * status is not successful, it only shows the server message.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderCartView;

final class FreightResultRunnable implements Runnable {
    private FreightCalcRunnable calcTask;
    private FreightResult freightResult; // 运费计算任务返回

    FreightResultRunnable(FreightCalcRunnable calc, FreightResult result) {
        this.calcTask = calc;
        this.freightResult = result;
    }

    public void run() {
        CartItemInfo postage;
        if (this.freightResult.status.success) {
            int i;
            int j;
            FreightQuote quote;
            for (i = 0; i < this.calcTask.resultListener.cartView.cartGroups.size(); i++) {
                // Only the first item of each group is updated. Its count field is the value
                // compared with each quote's sellerId.
                postage = this.calcTask.resultListener.cartView.cartGroups.get(i).get(0);
                for (j = 0; j < this.freightResult.items.size(); j++) {
                    if (postage.count == this.freightResult.items.get(j).sellerId) {
                        // States -1 and 0 show the no-freight string, with the quote text as the
                        // label. State 1 shows the quote text, with the formatted price as the
                        // label. Any other state leaves the item unchanged.
                        switch (this.freightResult.items.get(j).quote.state) {
                            case -1:
                            case 0:
                                postage.code = WeShopOrderCartView.getActivity(this.calcTask.resultListener.cartView).getResources().getString(R.string.weshop_freight_none);
                                postage.label = this.freightResult.items.get(j).quote.text;
                                break;
                            case 1:
                                postage.code = this.freightResult.items.get(j).quote.text;
                                postage.label = this.freightResult.items.get(j).quote.price.format();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            WeShopOrderCartView.getAdapter(this.calcTask.resultListener.cartView).notifyDataSetChanged();
            for (i = 0; i < this.freightResult.items.size(); i++) {
                quote = this.freightResult.items.get(i).quote;
                // addFreight is called once per priced quote with state above 0, in list order.
                if (quote.state > 0 && quote.price != null && quote.price.value != null && !quote.price.value.equals("")) {
                    WeShopOrderCartView.addFreight(this.calcTask.resultListener.cartView, Double.parseDouble(quote.price.value));
                }
            }
            // For example, goods 100.00, discount 10.00 and freight 8.50 give 98.50, formatted
            // with two decimals after the prefix.
            WeShopOrderCartView.getTotalView(this.calcTask.resultListener.cartView).setText(WeShopOrderCartView.getTotalPrefix(this.calcTask.resultListener.cartView) + String.format("%.2f", new Object[]{Double.valueOf(((WeShopOrderCartView.getGoodsTotal(this.calcTask.resultListener.cartView) - WeShopOrderCartView.getDiscount(this.calcTask.resultListener.cartView)) + WeShopOrderCartView.getFreight(this.calcTask.resultListener.cartView)))}));
            return;
        }
        WeShopOrderCartView.showMessage(this.calcTask.resultListener.cartView, WeShopOrderCartView.getActivity(this.calcTask.resultListener.cartView), this.freightResult.status.message);
    }
}
