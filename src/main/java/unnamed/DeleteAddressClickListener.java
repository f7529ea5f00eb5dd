package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopReceiverAddressDetailView;

public final class DeleteAddressClickListener implements View.OnClickListener
{
	private WeShopReceiverAddressDetailView view;
	
	public DeleteAddressClickListener(WeShopReceiverAddressDetailView view){this.view = view;}
	
	@Override
	public final void onClick(View v)
	{
		// The dialog is shown and dismissed within this same call, because starting the activity
		// returns at once and nothing here waits on it.
		WeShopReceiverAddressDetailView.getProgressDialog(view).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiver(view));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 213;
		intent.putExtra("ActionItem", actionItem);
		WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);

		WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();	
	}
}
