/*
 * Keeps a screen-off receiver registered for exactly the service's lifetime, from onCreate to
 * onDestroy, and each broadcast it receives starts MainActivity.
 */
package com.kiss.screen.locker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.example.footballscreenlock.MainActivity;

/**
 * Lock service. While it runs, the screen turning off brings up the lock screen in a new task.
 * SCREEN_OFF reaches no manifest receiver, so the receiver is registered here at run time.
 */
public class MyService extends Service {

	BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lock = new Intent(MyService.this, MainActivity.class);
			// Outside an activity there is no task to put the new activity in, so Android requires
			// NEW_TASK for startActivity from a service.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lock);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; without it the lock screen would keep appearing
		// after the service stops.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

}
