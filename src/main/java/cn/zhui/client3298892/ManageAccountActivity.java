package cn.zhui.client3298892;

import android.app.Activity;

/**
 * Account management. Its screen comes with the accounts' issue; the options list opens it.
 */
public class ManageAccountActivity extends Activity {
}
