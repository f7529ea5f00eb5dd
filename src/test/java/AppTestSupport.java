import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.zhui.client3298892.R;

/** Starts the stand-in server where the app's setting points, and waits for background work. */
final class AppTestSupport {
	static StandInServer server() throws Exception {
		return StandInServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
	}

	/** Runs the main looper until condition holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
