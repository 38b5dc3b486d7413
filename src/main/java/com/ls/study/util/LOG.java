/*
 * Thin wrapper over android.util.Log that writes info messages with a colon appended to the tag.
 */
package com.ls.study.util;

import android.util.Log;

public class LOG {
	public static final boolean ISDEBUG = true; 
	public static void i(String tag, String msg) {
		Log.i(tag + ":", msg);
	}
	
}
