package unnamed;

import android.content.Context;

import cn.zhui.client3298892.main;

/**
 * A home item's owners: the context it launches from and the home screen.
 */
public final class ItemHolder {
	public Context activity;
	public main mainActivity;
}
