// Stand-in for StartApp's StartAppSDK, which no registry here serves: init contacts nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/**
	 * Ignores both ids and does nothing, unlike StartApp, whose init sets up the SDK.
	 */
	public static void init(Context context, String developerId, String appId) {
	}
}
