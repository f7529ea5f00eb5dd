package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutRelative;
import cn.zhui.client3298892.view.WeShopAroundDetailView;

public final class ShopDetailLoadTask extends AsyncTask
{
	private ActionItem actionItem;
	private Context context;
	private int actionType;
	private InnerItem innerItem;
	private LayoutRelative container;
	private int shopId;
	private RelativeLayout.LayoutParams layoutParams;

	private LoadingDialog progressDialog;
	private ShopDetailResult shopDetail;

	public ShopDetailLoadTask(Context context, ActionItem actionItem,
			int actionType, int shopId, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.actionItem = actionItem;
		this.context = context;
		this.actionType = actionType;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shopId = shopId;
		// The dialog is created and shown in the constructor, so the task must be built on a
		// thread that can show a dialog.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadShopDetail();
	}

	@Override
	protected final void onPostExecute(Object detail)
	{
		ShopDetailResult shopDetail = (ShopDetailResult) detail;
		// A null result, or one without detail, shows the bad-server message instead.
		// loadShopDetail returns null when offline or when the request throws before the field is
		// set.
		if (shopDetail != null && shopDetail.detail != null)
		{
			if (actionType >= 0)
			{
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...."
						+ actionItem.actionType);
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + shopDetail);

				// The intent carries the detail, the whole ActionItem and its separate fields, and
				// innerItem.
				this.intent = new Intent(context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", shopDetail.detail);
				this.intent.putExtra("ActionItem", actionItem);
				this.intent.putExtra("ZID", actionItem.zid);
				this.intent.putExtra("ActionID", actionItem.actionId);
				this.intent.putExtra("SourceID", actionItem.sourceId);
				this.intent.putExtra("ActionParam", actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				// When keepHistory is false, FLAG_ACTIVITY_NO_HISTORY keeps the started activity
				// out of the back stack once the user leaves it.
				if (!actionItem.keepHistory)
				{
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				// A value of 2 or more passes the check above but matches neither branch, so the
				// intent is built and not started.
				if (actionType == 0)
				{
					context.startActivity(intent);
				}
				else if (actionType == 1)
				{
					((Activity) context)
							.startActivityForResult(intent, 60234);
				}
			}
			else
			{
				// For a negative actionType the view is created here, bound with the detail and
				// added to the container with the stored layout parameters; context must be a
				// BaseActivity for the bind cast.
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(
						context);
				detailView.setLayoutParams(layoutParams);
				detailView.bind((BaseActivity) context, shopDetail.detail);
				container.addView(detailView);
			}
		}
		else
		{
			ActionLauncher.showMessage((Activity) context, context.getString(R.string.sys_badserver), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(detail);
	}

	private ShopDetailResult loadShopDetail()
	{
		try
		{
			if (ConnectionUtil.isConnected(this.context))
			{
				// The URL is the server base, the wslocdetails page with pageExtension, the shop
				// id as locId, then ServerConfig's common parameters; a shopId of 42 gives
				// "?locId=42" before them.
				String url = ServerConfig.getServerUrl(this.context, "")
						+ "/weshop/shoploc/wslocdetails." + ServerConfig.pageExtension
						+ "?locId=" + this.shopId + ServerConfig.getCommonParams(this.context);
				shopDetail = new ShopDetailResult(
						HttpClient.request(this.context, url, 0, true, false));
			}
			else
			{
				ActionLauncher.showMessage((Activity) this.context, this.context
						.getString(R.string.weshop_local_no_network), null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			progressDialog.dismiss();
		}
		// The method returns the field, so the result stays null when the connection check fails
		// or the request throws.
		return shopDetail;
	}

	private Intent intent;

}
