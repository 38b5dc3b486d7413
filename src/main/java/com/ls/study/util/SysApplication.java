package com.ls.study.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens so that logging out can close them all.
 */
public class SysApplication {

	private static final SysApplication instance = new SysApplication();
	private final List<Activity> activities = new LinkedList<Activity>();

	public static SysApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every registered screen; the process keeps running. */
	public void exit1() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
