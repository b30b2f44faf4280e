/*
 * Reads and writes a demo flag under ENABLE_DEMO in the app's default SharedPreferences, false
 * when unset, and setDemo commits synchronously; this store is separate from the named file
 * SettingActivity uses for the lock flag.
 */
package com.example.footballscreenlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {
	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static Boolean getDemo(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(Constant.ENABLE_DEMO,
				false);
	}

	public static void setDemo(Context ctx, Boolean enabled) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constant.ENABLE_DEMO, enabled);
		editor.commit();
	}

}
