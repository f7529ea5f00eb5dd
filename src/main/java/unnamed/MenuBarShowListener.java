/*
 * Tracks the show animation of the menu bar. Animating is set when it starts, and visible becomes
 * true only at the end, so during the animation the bar still counts as hidden.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3298892.view.BaseMenuBar;

public final class MenuBarShowListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuBarShowListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setVisible(menuBar, true);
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
