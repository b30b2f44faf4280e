/*
 * Runs the football-themed unlock screen as a full-screen system-alert overlay added straight to
 * the WindowManager over the keyguard, and finishes once the user drags the flag down and the kick
 * plays out. A downward drag starts a short flag rotation; its end arms animate(), which steps the
 * player through twelve frames on the Handler and, at the seventh, launches the ball flight whose
 * end calls finish(). The fields count, downY and CheckAnimate are shared by the touch listener,
 * the animation listeners and the Handler runnable, all on the main thread. A call-state listener
 * starts or stops MyService around incoming calls, and onPause relaunches the activity when
 * another app's task comes to the front.
 */
package com.example.footballscreenlock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrario.soccer.screen.locker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kiss.screen.locker.service.MyService;

import java.util.List;

public class MainActivity extends Activity {
	/**
	 * These views are looked up inside wrapperView, the overlay, not the activity's own content
	 * view.
	 */
	ImageView player, ball, flag;
	int count = 0;
	/**
	 * Y of the last ACTION_DOWN on the flag, in the flag view's coordinates, used as the origin of
	 * the drag threshold.
	 */
	int downY;

	/* ************************************************************ */
	public WindowManager winMan;
	AnimationSet ballFlight;
	RotateAnimation rotate;
	public RelativeLayout wrapperView;
	/**
	 * Arms the frame runnable. It is first assigned on ACTION_DOWN, which comes before any
	 * ACTION_MOVE that can start the rotation that reads it. It is set true when the rotation ends
	 * and false after frame 12 or on a new touch.
	 */
	Boolean CheckAnimate;

	/* ******************* declare for ad **************************** */
	private LinearLayout adLayout;
	private AdView adview;

	/* ************************************************************ */

	/**
	 * handle the event call back to ui or control flow using runnable
	 */
	Handler handle;

	Runnable animateTask;
	Intent intent;
	PhoneListener phoneListener;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Overlay parameters: a system alert window type, with flags to go full screen, show over
		// the lock screen and dismiss the keyguard, in a translucent pixel format.
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
		        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
		        // full screen, shown over the keyguard
		        WindowManager.LayoutParams.FLAG_FULLSCREEN
		                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
		                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);

		winMan = (WindowManager) getApplicationContext().getSystemService(
		        Context.WINDOW_SERVICE);

		wrapperView = new RelativeLayout(getBaseContext());

		getWindow().setAttributes(localLayoutParams);
		// The layout is inflated into wrapperView rather than set with setContentView, so every
		// findViewById below must go through wrapperView.
		View.inflate(this, R.layout.temp, wrapperView);

		// The overlay stays on screen until onDestroy removes this same view.
		winMan.addView(wrapperView, localLayoutParams);

		/* ******************* code for ad initialization ***************** */
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = wrapperView.findViewById(R.id.adLayout);
		adLayout.addView(adview);
		// The banner request is sent whatever the connectivity. The check below only shows or
		// hides the container, and it treats a network that is still connecting as online.
		adview.loadAd(new AdRequest.Builder().build());

		/* --------- connection validation for ad-------------- */
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		/* ********************************************************* */

		ball = wrapperView.findViewById(R.id.ball);
		player = wrapperView.findViewById(R.id.player);
		flag = wrapperView.findViewById(R.id.flag);

		// With true the child animations share one interpolator. Over 1000 ms the ball spins once
		// about its centre, shrinks to 40 % about its centre, and moves up-left by 30 % of the
		// parent's width and 70 % of its height.
		ballFlight = new AnimationSet(true);
		RotateAnimation rotate1 = new RotateAnimation(0, 360,
		        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
		        0.5f);
		rotate1.setDuration(1000);
		ballFlight.addAnimation(rotate1);

		TranslateAnimation trans1 = new TranslateAnimation(
		        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
		        -0.3f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
		        -0.7f);
		trans1.setDuration(1000);

		ScaleAnimation anim = new ScaleAnimation(1, 0.4f, 1, 0.4f,
		        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
		        0.5f);
		anim.setDuration(1000);
		// Fill-after keeps the ball shrunk at its end position until finish() takes the overlay
		// away.
		ballFlight.setFillAfter(true);
		ballFlight.addAnimation(anim);
		ballFlight.addAnimation(trans1);
		ballFlight.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ball.setVisibility(View.VISIBLE);

				// Finishing leads to onDestroy, which detaches the overlay. The flight starts on
				// the seventh tick, about 7 × 80 = 560 ms after arming, so it ends near 1560 ms,
				// after the twelfth frame at 960 ms.
				finish();
			}
		});

		// The flag swings from 0 to 100 degrees about its centre in 300 ms at constant speed. The
		// end of this swing, not the drag itself, starts the kick.
		rotate = new RotateAnimation(0, 100, Animation.RELATIVE_TO_SELF, 0.5f,
		        Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(300);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// It arms only while disarmed, so a rotation end that arrives while frames are
				// running does not post a second chain of ticks. count is reset so the first tick
				// shows f_1.
				if (!CheckAnimate) {
					CheckAnimate = true;
					count = 0;
					animate();
				}
			}
		});

		handle = new Handler();

		/***
		 * touch event on flag
		 */
		flag.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A new touch disarms any running kick. A pending tick then sees false, so it
					// neither changes a frame nor reposts.
					CheckAnimate = false;
					count = 0;
					downY = (int) event.getY();

					break;

				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					// The threshold is in pixels and counts downward only. With downY 100, a move
					// to y 135 gives 35 > 30 and starts the rotation, while a move to 120 or
					// upward does nothing. Every further move past the threshold calls
					// startAnimation again.
					if (event.getY() - downY > 30) {
						flag.startAnimation(rotate);
					}
					break;
				case MotionEvent.ACTION_CANCEL:

				}
				// Returning true for every action keeps the flag receiving the MOVE events that
				// follow DOWN.
				return true;

			}
		});

		/**
		 * listner of phone state
		 */
		phoneListener = new PhoneListener();
		TelephonyManager telephonyManager = ((TelephonyManager) getApplicationContext()
		        .getSystemService(Context.TELEPHONY_SERVICE));
		// The same listener instance is released with LISTEN_NONE in onDestroy.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	/**
	 * Starts the service when idle and stops it while the phone rings.
	 */
	private class PhoneListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			// RINGING stops the service even when no IDLE callback came first.
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// when Idle i.e no call
				intent = new Intent(getBaseContext(), MyService.class);
				startService(intent);
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				// when Ringing
				stopService(new Intent(getBaseContext(), MyService.class));

				break;
			default:
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}

	/**
	 * function for animation call by runanble
	 */
	void animate() {

		// Self-rescheduling 80 ms tick that reposts only while armed. The 12 frames take about
		// 12 × 80 = 960 ms.
		this.handle.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each tick shows the drawable f_(count+1) for count 0 to 11 and then increments
				// count.
				if (CheckAnimate) {
					if (count == 0) {
						player.setBackgroundResource(R.drawable.f_1);
						count++;
					} else if (count == 1) {
						player.setBackgroundResource(R.drawable.f_2);
						count++;
					} else if (count == 2) {
						player.setBackgroundResource(R.drawable.f_3);
						count++;
					} else if (count == 3) {
						player.setBackgroundResource(R.drawable.f_4);
						count++;
					} else if (count == 4) {
						player.setBackgroundResource(R.drawable.f_5);
						count++;

					} else if (count == 5) {
						player.setBackgroundResource(R.drawable.f_6);
						count++;
					} else if (count == 6) {
						player.setBackgroundResource(R.drawable.f_7);
						count++;
						// The ball flight begins with frame f_7, and the remaining five frames
						// keep playing over it.
						ball.startAnimation(ballFlight);
					} else if (count == 7) {
						player.setBackgroundResource(R.drawable.f_8);
						count++;
					} else if (count == 8) {
						player.setBackgroundResource(R.drawable.f_9);
						count++;
					} else if (count == 9) {
						player.setBackgroundResource(R.drawable.f_10);
						count++;
					} else if (count == 10) {
						player.setBackgroundResource(R.drawable.f_11);
						count++;
					} else if (count == 11) {
						player.setBackgroundResource(R.drawable.f_12);
						count++;
						// After f_12 the kick disarms and the tick stops until the next tilt ends.
						CheckAnimate = false;
						count = 0;
						handle.removeCallbacks(animateTask);
					}

				}
				// Reposting happens only while armed, so the chain stops here after frame 12 or
				// after a new touch.
				if (CheckAnimate) {
					animate();
				}
			}
		}, 80);

	}

	@Override
	protected void onResume() {
		// MyService is started each time the activity comes to the foreground, as well as from the
		// idle call-state callback.
		startService(new Intent(this, MyService.class));
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// When a task from another package is in front, the activity finishes and at once starts a
		// fresh instance in a new task, which brings the lock screen back over that app.
		if (isApplicationSentToBackground(this)) {
			finish();
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_HOME:
			break;

		case KeyEvent.KEYCODE_BACK:
			break;

		default:
			break;
		}

		// Every key is reported as handled, including Back, so default key handling such as
		// finishing on Back does not run.
		return true;
	}

	public boolean isApplicationSentToBackground(final Context context) {
		try {
			ActivityManager am = (ActivityManager) context
			        .getSystemService(Context.ACTIVITY_SERVICE);
			// Only the most recent task is requested, and the package of its base activity decides
			// the result.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
			// Any exception from the lookup is swallowed and the method falls through to false, so
			// the activity is not relaunched.
			e.toString();
		}
		return false;
	}

	/**
	 * Function to check internet connection
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null active network means no connection and gives false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		// Detaching the overlay takes the lock screen off the display. The telephony listener is
		// then unregistered so it stops starting and stopping the service.
		winMan.removeView(wrapperView);
		wrapperView.removeAllViews();
		((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
		        .listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

}
