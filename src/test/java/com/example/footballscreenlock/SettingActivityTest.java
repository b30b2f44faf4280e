/*
 * Tests SettingActivity as the launcher. It restores the stored lock choice into its checkbox and
 * starts or stops MyService to match. A click flips the choice, stores it, starts or stops the
 * service and toasts. An offline device hides the ad area on this screen and on the lock screen.
 */
package com.example.footballscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import com.kiss.screen.locker.service.MyService;
import com.obrario.soccer.screen.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * This named private store holds the lock choice, separate from the default store that
	 * PreferenceData uses for the demo flag; tests write it before launch so that setup reads the
	 * value.
	 */
	SharedPreferences prefs = app.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);

	/** Starts the activity that the manifest names as the launcher. */
	SettingActivity launch() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry stops pointing at SettingActivity.
		assertEquals(SettingActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(SettingActivity.class, launch).setup().get();
	}

	/**
	 * Shared with MainActivityTest and checks only the target class. A null intent fails here with
	 * a NullPointerException rather than an assertion message.
	 */
	static void assertService(Intent intent) {
		assertEquals(MyService.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void launcherRestoresStoredLockAndStartsService() throws Exception {
		prefs.edit().putBoolean(Constant.ENABLE_LOCK, true).commit();
		SettingActivity activity = launch();

		assertTrue(((CheckBox) activity.findViewById(R.id.check)).isChecked());
		assertService(shadowOf(app).getNextStartedService());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adLayout).getVisibility());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void lockOffByDefaultStopsService() throws Exception {
		SettingActivity activity = launch();

		assertFalse(((CheckBox) activity.findViewById(R.id.check)).isChecked());
		assertService(shadowOf(app).getNextStoppedService());
		// With the box unticked, launch only stops the service and never starts it.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void tickStoresLockStartsServiceAndToasts() throws Exception {
		launch().findViewById(R.id.check).performClick();

		assertTrue(prefs.getBoolean(Constant.ENABLE_LOCK, false));
		assertService(shadowOf(app).getNextStartedService());
		assertEquals("Service start", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void untickStoresLockOffStopsServiceAndToasts() throws Exception {
		prefs.edit().putBoolean(Constant.ENABLE_LOCK, true).commit();
		launch().findViewById(R.id.check).performClick();

		assertFalse(prefs.getBoolean(Constant.ENABLE_LOCK, true));
		assertService(shadowOf(app).getNextStoppedService());
		assertEquals("Service stop", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineHidesAdAreaOnBothScreens() throws Exception {
		// A null active network is set before either activity is built, so both see no connection
		// during setup.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		assertEquals(View.GONE, launch().findViewById(R.id.adLayout).getVisibility());
		MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, lock.wrapperView.findViewById(R.id.adLayout).getVisibility());
	}
}
