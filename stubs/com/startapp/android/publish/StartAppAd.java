// Stand-in for StartApp's StartAppAd, which no registry here serves: it loads and shows no ad or splash.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	/**
	 * Shows nothing here, unlike StartApp, where it shows a splash screen over the activity at
	 * launch.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
