// Stand-in for AdMob's AdSize, which no registry here serves: it names a size, and no ad is shown.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Carries no dimensions here, unlike AdMob, where BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
