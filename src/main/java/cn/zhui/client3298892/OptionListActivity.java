package cn.zhui.client3298892;

import android.app.Activity;

/**
 * The options list (settings, update check, account, logout). Its screen comes with the options
 * list's issue; forms use its option items for their choices.
 */
public class OptionListActivity extends Activity {
}
