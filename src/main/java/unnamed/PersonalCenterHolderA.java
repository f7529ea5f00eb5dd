package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopPersonalCenterView;

public final class PersonalCenterHolderA {
	LinearLayout firstLayout;
	LinearLayout secondLayout;
	ImageView firstImage;
	ImageView secondImage;
	TextView firstTitle;
	TextView firstPrice;
	TextView secondTitle;
	TextView secondPrice;

	/**
	 * The view argument is not stored.
	 */
	PersonalCenterHolderA(WeShopPersonalCenterView view) {
	}
}
