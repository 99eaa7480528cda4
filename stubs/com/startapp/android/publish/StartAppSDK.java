/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it takes the same call as the real
 * SDK, contacts no ad server and shows no ads.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
