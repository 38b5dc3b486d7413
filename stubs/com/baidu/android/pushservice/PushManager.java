/*
 * Stand-in for Baidu push. The push service is not rebuilt: starting it does nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
