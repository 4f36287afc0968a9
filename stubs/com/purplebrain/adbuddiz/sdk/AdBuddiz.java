/*
 * Stand-in for the AdBuddiz ad SDK, which can't be had here: only the static members the app
 * calls. It shows no ad; it logs each call under the tag "AdBuddiz", so a run shows where ads
 * would appear.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {

	private static final String TAG = "AdBuddiz";

	private AdBuddiz() {
	}

	public static void setPublisherKey(String publisherKey) {
		Log.i(TAG, "setPublisherKey " + publisherKey);
	}

	public static void cacheAds(Activity activity) {
		Log.i(TAG, "cacheAds " + activity.getLocalClassName());
	}

	public static void showAd(Activity activity) {
		Log.i(TAG, "showAd " + activity.getLocalClassName());
	}
}
