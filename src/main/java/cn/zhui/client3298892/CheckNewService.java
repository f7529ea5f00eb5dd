/*
 * Runs a polling loop on a main-looper handler. Each start clears any pending run and posts one at
 * once, and each run schedules the next before checking the clock. Interval and hours come from
 * string preferences. Inside the hour window, a background thread calls check, which fetches the
 * server's message list and posts one notification per message. A failed check is logged and the
 * loop carries on.
 */
package cn.zhui.client3298892;

import java.util.Calendar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.ServerConfig;

/**
 * Asks the server for new messages every "interval" minutes, within the hours from "starttime" to
 * "endtime", and shows each as a notification, vibrating when "vibrate" is set.
 */
public final class CheckNewService extends Service implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps repeated start commands from stacking several loops on the handler.
		handler.removeCallbacks(this);
		handler.post(this);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void run() {
		SharedPreferences preferences = getSharedPreferences("cn.zhui.client3298892_preferences", MODE_PRIVATE);
		// Scheduled first, so a skipped or failed check still keeps the loop going. "interval" is
		// in minutes, 15 by default; 15 × 60000 gives 900000 ms.
		handler.postDelayed(this, Integer.parseInt(preferences.getString("interval", "15")) * 60000L);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int start = Integer.parseInt(preferences.getString("starttime", "8"));
		int end = Integer.parseInt(preferences.getString("endtime", "22"));
		// Handles a window that wraps past midnight. Start 8, end 22 accepts hours 8 to 21. Start
		// 22, end 6 accepts 22, 23 and 0 to 5. Equal start and end accept no hour.
		if (start <= end ? hour >= start && hour < end : hour >= start || hour < end) {
			// The network request runs on its own thread, away from the main looper that drives
			// the loop.
			new Thread(new Runnable() {
				public void run() {
					try {
						check(CheckNewService.this, false);
					} catch (Exception e) {
						ApiClient.logError("CheckNewService", "check failed", e);
					}
				}
			}).start();
		}
	}

	/**
	 * Fetches the new messages and notifies each; with wait, the server holds the answer until one
	 * arrives or its time runs out. Runs off the UI thread.
	 */
	public static void check(Context context, boolean wait) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/utility/CheckNew." + ServerConfig.pageExtension
				+ "?Wait=" + (wait ? 1 : 0) + ServerConfig.getCommonParams(context);
		JSONArray messages = new JSONObject(HttpClient.request(context, url, 0, false, false)).optJSONArray("Messages");
		boolean vibrate = context.getSharedPreferences("cn.zhui.client3298892_preferences", MODE_PRIVATE)
				.getBoolean("vibrate", false);
		NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("messages",
					context.getString(R.string.messages), NotificationManager.IMPORTANCE_DEFAULT));
			// From Android O notifications need a channel, so the builder is replaced by one bound
			// to the "messages" channel.
			builder = new Notification.Builder(context, "messages");
		}
		builder.setSmallIcon(R.drawable.icon).setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, 0,
				new Intent(context, main.class), PendingIntent.FLAG_IMMUTABLE));
		if (vibrate) {
			builder.setVibrate(new long[] { 0, 300 });
		}
		// A missing "Messages" array posts nothing. Each message's Id is its notification id, so a
		// repeated Id replaces the earlier notification instead of adding one.
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.getJSONObject(i);
			builder.setContentTitle(message.optString("Title")).setContentText(message.optString("Content"));
			manager.notify(message.optInt("Id"), builder.build());
		}
	}
}
