/*
 * Stand-in for ShareSDK, the sharing service. Sharing is not rebuilt: nothing is sent anywhere.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform();
	}
}
