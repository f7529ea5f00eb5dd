/*
 * Loads a shop's home data in the background and then presents it in one of three ways chosen by
 * mode. The loading dialog is shown at construction, and the request runs in doInBackground.
 * onPostExecute then either starts a page carrying the result and the action's fields, adds a
 * bound WeShopShopHomeView to the container, or shows an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutRelative;
import cn.zhui.client3298892.view.WeShopShopHomeView;

// 店铺主页加载任务
public final class ShopHomeLoadTask extends AsyncTask {
	private Context context; // 上下文
	private ActionItem actionItem; // 动作项
	private int mode; // 加载模式 小于0:嵌入视图, 0:启动页面, 1:启动页面并等待结果
	private InnerItem innerItem; // 内部项
	private RelativeLayout.LayoutParams layoutParams; // WeShopShopHomeView布局参数
	private LayoutRelative container; // 容器布局
	private LoadingDialog loadingDialog; // 进度对话框
	private Intent launchIntent;
	private ShopHomeResult shopHome; // 店铺主页信息

	public ShopHomeLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// Shown in the constructor, so the dialog appears as soon as the task is created, even
		// before execute is called.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchShopHome();
	}

	@Override
	protected void onPostExecute(Object result) {
		// shopHome stays null when the request or parsing threw, and that case shows the generic
		// network error.
		if (shopHome != null) {
			if (shopHome.status.success) {
				if (mode >= 0) {
					launchIntent = new Intent(context, BaseActivity.class);
					launchIntent.putExtra("ShopHomeIndex", shopHome);
					launchIntent.putExtra("ActionItem", actionItem);
					launchIntent.putExtra("ZID", actionItem.zid);
					launchIntent.putExtra("ActionID", actionItem.actionId);
					launchIntent.putExtra("SourceID", actionItem.sourceId);
					launchIntent.putExtra("ActionParam", actionItem.actionParam);
					launchIntent.putExtra("InnerItem", innerItem);
					// Without history, the started page is not kept in the back stack once the
					// user leaves it.
					if (actionItem.keepHistory == false) {
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Modes above 1 build the intent but start nothing.
					if (mode == 0) {
						context.startActivity(launchIntent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(launchIntent, 60234);
					}
				} else {
					// Negative modes embed the view instead. The container and layoutParams are
					// used only here, and context must be a BaseActivity.
					WeShopShopHomeView view = new WeShopShopHomeView(context);
					view.setLayoutParams(layoutParams);
					view.bindData((BaseActivity) context, actionItem, shopHome);
					container.addView(view);
				}
			} else
			{
				ActionLauncher.showError((Activity) context, shopHome.status.message, shopHome.status);
			}
		} else
		{
			ActionLauncher.showError((Activity) context, context.getString(R.string.networkError), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	// 获取店铺主页的数据
	private ShopHomeResult fetchShopHome() {
		try {
			Context ctx = context;
			String actionParam = actionItem.actionParam;
			String url = ServerConfig.getServerUrl(ctx, "") + "/weshop/shop/wsindex." + ServerConfig.pageExtension + 
					"?" + actionParam + ServerConfig.getCommonParams(ctx);
			// Runs on the worker thread. The result is also stored in the shopHome field, which is
			// what onPostExecute reads.
			String json = HttpClient.request(ctx, url, 0, true, false);
			shopHome = new ShopHomeResult(json);
		} catch (Exception e) {
			e.printStackTrace();
			// onPostExecute still runs afterwards with shopHome null and dismisses the dialog
			// again.
			loadingDialog.dismiss();
		}
		return shopHome;
	}
}
