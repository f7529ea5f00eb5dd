/*
 * Opens an account screen for the tapped row of the account list, marking the intent with
 * isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3298892.ChangePasswordActivity;
import cn.zhui.client3298892.ChangeUsernameActivity;
import cn.zhui.client3298892.LoginActivity;
import cn.zhui.client3298892.ManageAccountActivity;
import cn.zhui.client3298892.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private ManageAccountView owner;

	ManageAccountItemClickListener(ManageAccountView manageAccountView,
			ManageAccountActivity activity) {
		this.owner = manageAccountView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Positions follow the label order in ManageAccountView's adapter: 0 change username, 1
		// change password, 2 login, 3 user info.
		switch (position) {
			case 0: {
				intent.setClass(owner.activity, ChangeUsernameActivity.class);
				break;
			}
	
			case 1: {
				intent.setClass(owner.activity, ChangePasswordActivity.class);
				break;
			}
	
			case 2: {
				intent.setClass(owner.activity, LoginActivity.class);
				break;
			}
	
			case 3: {
				intent.setClass(owner.activity, UserInfoActivity.class);
				break;
			}
		}
		// The list holds four rows, so positions 0 to 3 are the only ones it produces.
		intent.putExtra("isExtends", true);
		owner.activity.startActivity(intent);
	}
}
