package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.zhui.client3298892.CheckNewService;
import unnamed.ApiClient;

/**
 * Keeps a connection to the server open while it runs: each request waits there until a message
 * arrives, which is shown at once, and the next request follows.
 */
public final class TuisongService extends Service implements Runnable {
	private volatile boolean running;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			running = true;
			new Thread(this).start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void run() {
		while (running) {
			try {
				CheckNewService.check(this, true);
			} catch (Exception e) {
				ApiClient.logError("TuisongService", "connection lost", e);
				try {
					Thread.sleep(5000);
				} catch (InterruptedException interrupted) {
					return;
				}
			}
		}
	}
}
