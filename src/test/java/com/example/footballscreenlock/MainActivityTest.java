/*
 * Drives the lock screen MainActivity under Robolectric. The tests cover the overlay it adds and
 * removes, the flag drag that plays a kick and finishes, the key and task handling that keep it in
 * front, and how the call state stops or starts MyService. A paused Choreographer makes animation
 * frames advance only with the main looper clock that framesShown moves.
 */
package com.example.footballscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.obrario.soccer.screen.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * setup() runs create, start, resume and visible, and JUnit builds a new instance per test, so
	 * each test starts with the lock screen resumed and its overlay attached.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	List<View> overlays() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
	}

	/** Touches the flag and drags it dy px down, with frames paced by the main looper clock. */
	void drag(int dy) {
		ShadowChoreographer.setPaused(true);
		// The move comes 10 ms after the down at the same x, so only the vertical distance dy
		// decides whether the kick starts.
		activity.flag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		activity.flag.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5, 5 + dy, 0));
	}

	/** The frames the player shows over the next 3 s, each change once. */
	List<Integer> framesShown() {
		List<Integer> frames = new ArrayList<>();
		// Takes 300 samples 10 ms apart; a frame held over several samples is recorded once, so
		// the list gives the order of distinct frames.
		for (int ms = 0; ms < 3000; ms += 10) {
			// The resource id that the player's background was created from names the frame now
			// shown.
			int frame = shadowOf(activity.player.getBackground()).getCreatedFromResId();
			if (frames.isEmpty() || frames.get(frames.size() - 1) != frame) {
				frames.add(frame);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		return frames;
	}

	@Test
	public void overlayAddedOnCreateAndRemovedOnDestroy() {
		assertTrue(overlays().contains(activity.wrapperView));
		assertEquals(View.VISIBLE, activity.wrapperView.findViewById(R.id.adLayout).getVisibility());

		controller.pause().stop().destroy();

		assertFalse(overlays().contains(activity.wrapperView));
		// Drains services started during setup. An idle call state after destroy then starts
		// nothing, which shows that the call-state listener is gone.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void longDragOnFlagKicksThroughTwelveFramesAndUnlocks() {
		// 31 px kicks and 30 px does not, so a drag must be strictly longer than 30 px.
		drag(31);

		assertEquals(Arrays.asList(R.drawable.f_1, R.drawable.f_2, R.drawable.f_3, R.drawable.f_4,
				R.drawable.f_5, R.drawable.f_6, R.drawable.f_7, R.drawable.f_8, R.drawable.f_9,
				R.drawable.f_10, R.drawable.f_11, R.drawable.f_12), framesShown());
		assertTrue(activity.isFinishing());
		// Nothing is left scheduled on the main looper once the animation has finished.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void dragOfThirtyPixelsStartsNothing() {
		drag(30);

		assertEquals(Collections.singletonList(R.drawable.f_1), framesShown());
		assertNull(activity.flag.getAnimation());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void keysAreConsumedAndLockRelaunchesOverAnotherTask() {
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		controller.pause().resume();
		assertFalse(activity.isFinishing());

		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// With another app's activity at the base of the reported task, the next pause finishes
		// the lock screen and starts it again in a new task.
		task.baseActivity = new ComponentName("com.other.app", "com.other.app.Home");
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		controller.pause();

		assertTrue(activity.isFinishing());
		Intent relaunch = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void ringingStopsLockServiceAndIdleStartsIt() {
		while (shadowOf(app).getNextStartedService() != null) {
		}
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		SettingActivityTest.assertService(shadowOf(app).getNextStoppedService());
		// A lock screen created while the phone is already ringing stops the service as well, with
		// no change of call state needed.
		Robolectric.buildActivity(MainActivity.class).create();
		SettingActivityTest.assertService(shadowOf(app).getNextStoppedService());

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		SettingActivityTest.assertService(shadowOf(app).getNextStartedService());
	}
}
