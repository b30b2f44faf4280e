// Stand-in for AdMob's AdRequest, which no registry here serves: a request that loads no ad.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
