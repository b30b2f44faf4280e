/*
 * Settings screen with one check box that turns the lock screen on or off. Its state is saved as
 * ENABLE_LOCK in the private preference file named by SHARE_PREFERENCE, and MyService is started
 * or stopped to match. On creation it also sets up the StartApp SDK with a splash screen, a
 * StartAppAd object and a banner ad. Pause, resume and back presses are forwarded to the
 * StartAppAd object.
 */
package com.example.footballscreenlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obrario.soccer.screen.locker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kiss.screen.locker.service.MyService;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SettingActivity extends Activity {

	CheckBox checkBox;

	SharedPreferences prefs;
	/* ******************* declare for ad **************************** */
	private LinearLayout adLayout;
	private AdView adview;
	/* ************************************************************ */
	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK initialisation comes before the layout, the splash screen and the StartAppAd created
		// in initAds.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.activity_setting);

		StartAppAd.showSplash(this, savedInstanceState);

		/* ---------- intialising and loading start app------------ */
		initAds();
		/* ******************* code for ad initialization ***************** */
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		// The banner is requested whatever the connectivity. The check below only hides its
		// container when offline.
		adview.loadAd(new AdRequest.Builder().build());

		/* --------- connection validation for ad-------------- */
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		/* ********************************************************* */

		checkBox = findViewById(R.id.check);
		// This is a private named store, separate from the default preferences that PreferenceData
		// uses.
		prefs = getSharedPreferences(Constant.SHARE_PREFERENCE,
				Context.MODE_PRIVATE);

		// The saved flag, false when never set, sets the starting check state and brings the
		// service in line with it each time this screen is created.
		if (prefs.getBoolean(Constant.ENABLE_LOCK, false)) {
			startService(new Intent(SettingActivity.this, MyService.class));
			// setChecked here runs before the listener is attached below, so this initial sync
			// writes no preference and shows no toast.
			checkBox.setChecked(true);

		} else {
			checkBox.setChecked(false);
			stopService(new Intent(SettingActivity.this, MyService.class));

		}

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// checkBox.isChecked() and isChecked hold the same value. The preference is committed
				// before the service is started or stopped.
				if (checkBox.isChecked()) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(Constant.ENABLE_LOCK, true);
					// commit writes synchronously, so the flag is stored before the service is
					// started.
					editor.commit();
					startService(new Intent(SettingActivity.this, MyService.class));
					Toast.makeText(getApplicationContext(), "Service start", Toast.LENGTH_SHORT).show();

				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(Constant.ENABLE_LOCK, false);
					editor.commit();
					stopService(new Intent(SettingActivity.this, MyService.class));
					Toast.makeText(getApplicationContext(), "Service stop", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Function to check internet connection
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * function for ads intialisation
	 */
	private void initAds() {
		startAppAd = new StartAppAd(this);
		// onResume is called once here on creation and again from this activity's own onResume, so
		// a freshly created screen calls it twice.
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back is handled by the activity first and then passed to the StartAppAd object.
		startAppAd.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

}
