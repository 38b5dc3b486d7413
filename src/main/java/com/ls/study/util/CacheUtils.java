/*
 * Writes one string into the private "cache" preferences; commit saves it before returning.
 */
package com.ls.study.util;

import android.content.Context;

/**
 * 缓存少量键值
 */
public class CacheUtils {

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
