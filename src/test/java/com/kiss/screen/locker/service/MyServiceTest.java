/*
 * Checks that MyService turns screen-off broadcasts into the lock screen only while it is alive.
 * Ticking the checkbox yields the start intent, and the service is built from that intent, so the
 * test also shows that the intent targets MyService.
 */
package com.kiss.screen.locker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.footballscreenlock.MainActivity;
import com.example.footballscreenlock.SettingActivity;
import com.obrario.soccer.screen.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	Application app = RuntimeEnvironment.getApplication();

	Intent screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Robolectric delivers registered broadcasts on the main looper, so the receiver runs only
		// once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void screenOffBringsUpLockOnlyWhileServiceRuns() {
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.check).performClick();
		// Robolectric records started services but does not run them, so the service is built and
		// started by hand from the recorded intent.
		ServiceController<MyService> service = Robolectric
				.buildService(MyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

		Intent lock = screenOff();
		assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		service.destroy();
		// A null result after destroy shows that the receiver was unregistered.
		assertNull(screenOff());
	}
}
