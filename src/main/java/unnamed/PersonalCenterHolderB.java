package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopPersonalCenterView;

/**
 * Holds one row's views, including avatar and background image. The view passed in is not stored.
 */
public final class PersonalCenterHolderB {
	RoundImageView avatar;
	TextView nameLabel;
	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;
	LinearLayout menuLayout;
	View separator;
	ImageView iconImage;
	LayoutImageView backgroundImage;

	PersonalCenterHolderB(WeShopPersonalCenterView view) {
	}
}
