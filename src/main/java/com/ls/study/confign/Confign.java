/*
 * Global mutable settings shared across the app: server address strings built from uip, the
 * download stop flag, a timing value and external storage paths.
 */
package com.ls.study.confign;

import android.app.Activity;
import android.os.Environment;

public class Confign
{
	public static String uip = "pre.study.example";

	/**
	 * Built once at class load, so changing uip later does not update url or the other derived
	 * strings.
	 */
	public static String url = "http://" + uip + "/Authapi/?key=";

	public static String Confign_WEB_PRE = "http://" + uip;

	public static String Confign_WEB_SERVER_PATH = "http://" + uip
			+ "/Authapi/?";

	public static String urls = "http://pre.study.example/Authapi/?key=";

	public static final Boolean ISLOG = true;
	/**
	 * Read by FileUtil.writeSDFile: copying continues only while this is true, and a false value
	 * after the copy deletes the file.
	 */
	public static boolean isStopDown = false;

	/* 模拟登入时间 */
	public static int setNavAminTime = 15000;

	public static String sdDir = Environment.getExternalStorageDirectory()
			+ "/";

	public static String sdDirpanason = sdDir + "Study/";

	public static Activity other;

}
