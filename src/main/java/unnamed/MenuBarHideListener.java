/*
 * Tracks the hide animation of the menu bar. Animating is set when it starts, and when it ends the
 * bar is marked not visible and not animating, so the bar still counts as visible for the whole
 * hide animation.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3298892.view.BaseMenuBar;

public final class MenuBarHideListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuBarHideListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setVisible(menuBar, false);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}
}
