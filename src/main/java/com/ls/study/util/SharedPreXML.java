/*
 * Singleton wrapper over the private SharedPreferences file study_init. init(context) must run
 * before any getter or setter, since sp stays null until then. Getters fall back to an empty
 * string, 0, 0f or false, and every setter commits its editor synchronously before returning.
 */
package com.ls.study.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储工具类
 */
public class SharedPreXML {
	/**
	 * Key for the user id; OtherProUtil reads the same UserId text directly.
	 */
	public final static String UID = "UserId"; 

	private static final SharedPreXML preXML = new SharedPreXML();
	private SharedPreferences sp = null;

	public static SharedPreXML getIntenter() {
		return preXML;
	}

	public SharedPreXML init(Context context) {
		// Uses the application context so the stored preferences object is not tied to an
		// activity; returns the singleton for chaining.
		sp = context.getApplicationContext().getSharedPreferences("study_init",
				Context.MODE_PRIVATE);
		return preXML;
	}

	/**
	 * 获取string值
	 * 
	 * @param str
	 *            标识
	 * @return string 字符串
	 */
	public String getString(String str) {
		return getString(str, "");
	}

	public String getString(String str, String value) {
		// Returns value when the key is missing.
		return sp.getString(str, value);
	}

	/**
	 * 获取int值
	 * 
	 * @param str
	 *            标识
	 * @return int 值
	 */
	public Integer getInt(String str) {
		return getInt(str, 0);
	}

	public Integer getInt(String str, int value) {
		return sp.getInt(str, value);
	}

	/**
	 * 获取Float值
	 * 
	 * @param str
	 *            标识
	 * @return float 值
	 */
	public float getFloat(String str) {
		return getFloat(str, 0);
	}

	public float getFloat(String str, float value) {
		return sp.getFloat(str, value);
	}

	/**
	 * 获取Boolean值
	 * 
	 * @param str
	 *            标识
	 * @return Boolean 值
	 */
	public boolean getBoolean(String str) {
		return getBoolean(str, false);
	}

	public boolean getBoolean(String str, boolean value) {
		return sp.getBoolean(str, value);
	}

	/**
	 * 设置String值
	 * 
	 * @param str
	 *            标识
	 * @param value
	 *            值
	 */
	public void setString(String str, String value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(str, value);
		// commit writes to disk before returning; its success flag is not checked.
		editor.commit();

	}

	public void setString(JSONObject mJsonObject, String... str)
			throws JSONException {
		SharedPreferences.Editor editor = sp.edit();
		// Each key's value is read from the JSON and its first occurrence of the text null is
		// removed, so a JSON null becomes an empty string; a missing key throws before commit, so
		// none of the keys are written.
		for (String string : str)
			editor.putString(string, mJsonObject.getString(string).replaceFirst(
					"null", ""));
				editor.commit();
		}
	

	/**
	 * 设置int值
	 * 
	 * @param str
	 *            标识
	 * @param value
	 *            值
	 */
	public void setInt(String str, int value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(str, value);
		editor.commit();
	}

	/**
	 * 设置Boolean值
	 * 
	 * @param str
	 *            标识
	 * @param value
	 *            值
	 */
	public void setBoolean(String str, boolean value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(str, value);
		editor.commit();
	}

	/**
	 * 设置Float值
	 * 
	 * @param str
	 *            标识
	 * @param value
	 *            值
	 */
	public void setFloat(String str, float value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(str, value);
		editor.commit();
	}

	public void setString(String[] str, String[] value) {
		SharedPreferences.Editor editor = sp.edit();
		// Keys and values are paired by index, so value must be at least as long as str; all pairs
		// go out in one commit.
		for (int i = 0; i < str.length; i++) {
			editor.putString(str[i], value[i]);
		}
		editor.commit();
	}

	public void setObject(String[] str, Object[] value) {
		SharedPreferences.Editor editor = sp.edit();
		for (int i = 0; i < str.length; i++) {
			// Only String, Integer and Boolean values are stored; nulls and any other types are
			// skipped without error.
			if (value[i] instanceof String)
				editor.putString(str[i], value[i].toString());
			else if (value[i] instanceof Integer)
				editor.putInt(str[i], Integer.valueOf(value[i].toString()));
			else if (value[i] instanceof Boolean)
				editor.putBoolean(str[i],
						Boolean.parseBoolean(value[i].toString()));
		}
		editor.commit();
	}

	public void removeTag(String... strings) {
		SharedPreferences.Editor editor = sp.edit();
		// All keys are removed in a single commit; absent keys are ignored.
		for (String str : strings) {
			editor.remove(str);
		}
		editor.commit();
	}

}
