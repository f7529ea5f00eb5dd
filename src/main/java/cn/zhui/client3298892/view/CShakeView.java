/*
 * Shows the first item the server returns after each shake of the phone. ShakeSensor watches the
 * accelerometer and, on a strong enough reading, runs fetch on a new thread. fetch posts one of
 * two results back to the main thread. On success it sets the found item as resultItem and shows
 * it through a new ShakeItemAdapter; otherwise it posts a ShakeErrorDialogTask.
 */
package cn.zhui.client3298892.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DataItem;
import unnamed.PageData;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeItemAdapter;
import unnamed.ShakeViewHelper;

/**
 * Shake the phone for an item from the server's list; its row opens the item's action.
 */
public final class CShakeView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ShakeSensor shakeSensor = new ShakeSensor();
	private final ListView resultList;
	private DataItem resultItem;

	/** The accelerometer: a jolt of more than twice gravity is a shake, one at a time. */
	public final class ShakeSensor implements SensorEventListener {
		/**
		 * Compared with the length of the acceleration vector, gravity included: a phone at rest
		 * reads about 9.8, below the limit of about 19.6; a reading of (15, 12, 5) gives the
		 * square root of 394, about 19.85, and counts as a shake.
		 */
		private static final float SHAKE = 2 * SensorManager.GRAVITY_EARTH;
		/**
		 * True from a shake until its fetch returns, so shakes in between start no second request.
		 */
		private boolean asking;

		public void start() {
			SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
			// Readings arrive at the SENSOR_DELAY_UI rate.
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			if (!asking && Math.sqrt(x * x + y * y + z * z) > SHAKE) {
				asking = true;
				new Thread(new Runnable() {
					public void run() {
						fetch();
						// Reached after every fetch, even a failed one, since fetch catches its
						// exceptions.
						asking = false;
					}
				}).start();
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	public CShakeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		TextView hint = new TextView(activity);
		hint.setText(R.string.shake_hint);
		addView(hint);
		resultList = new ListView(activity);
		addView(resultList);
		new ShakeViewHelper(this).startShake();
	}

	/** The shake stops asking when its screen goes. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeSensor);
	}

	/** Asks the server for an item of the list; runs off the UI thread. */
	private void fetch() {
		try {
			final PageData found = ApiClient.loadPage(activity, item, "", 1, 1, "&Shake=1");
			// Success needs a successful result and at least one item; only the first item is
			// used.
			if (found.result.success && !found.items.isEmpty()) {
				handler.post(new Runnable() {
					public void run() {
						// Set on the main thread, and a new adapter is built for each shake's
						// item.
						resultItem = found.items.get(0);
						resultList.setAdapter(new ShakeItemAdapter(CShakeView.this, resultItem));
					}
				});
				return;
			}
		} catch (Exception e) {
			ApiClient.logError("CShakeView", item.apiName, e);
		}
		// Reached on an unsuccessful result, an empty list or a thrown error.
		handler.post(new ShakeErrorDialogTask(this));
	}

	public static Activity getActivity(CShakeView view) {
		return view.activity;
	}

	public static DataItem getResultItem(CShakeView view) {
		return view.resultItem;
	}

	public static ShakeSensor getShakeSensor(CShakeView view) {
		return view.shakeSensor;
	}
}
