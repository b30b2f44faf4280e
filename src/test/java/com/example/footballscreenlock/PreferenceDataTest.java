/*
 * Checks that the demo flag reads false until it is set, and that setDemo writes it under
 * Constant.ENABLE_DEMO in the default shared preferences.
 */
package com.example.footballscreenlock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDataTest {
	@Test
	public void demoFlagIsFalseUntilSetAndStoredInDefaultPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric gives each test a fresh application, so the store starts empty and the false
		// default shows.
		assertFalse(PreferenceData.getDemo(context));

		PreferenceData.setDemo(context, true);

		assertTrue(PreferenceData.getDemo(context));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constant.ENABLE_DEMO, false));
	}
}
