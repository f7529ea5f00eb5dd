package cn.zhui.client3298892;

import android.app.Activity;

/**
 * Pays the orders submitted (extras TIDs and PayTypeList). The paying itself is the payment
 * issue's (A14) work.
 */
public class WeShopPayActivity extends Activity {
}
