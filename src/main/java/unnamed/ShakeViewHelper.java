/*
 * Starts the shake sensor belonging to the given shake view.
 */
package unnamed;

import cn.zhui.client3298892.view.CShakeView;

public class ShakeViewHelper {
	public final CShakeView shakeView;

	public ShakeViewHelper(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	public void startShake() {
		CShakeView.getShakeSensor(shakeView).start();
	}
}
