/*
 * A TextView that counts down once per second. setTimes(String, String) parses two timestamps, and
 * a positive gap is split into day, hour, minute and second. setTimes(long[]) stores those fields
 * and starts run() if it is not already running. Each run() call subtracts one second through
 * ComputeTime, shows only the seconds field padded to two digits, and reposts itself after 1000
 * ms. When the seconds underflow with no larger unit left, the RelativeLayout given to setObject
 * is hidden. Leaving the window cancels the pending tick.
 */
package com.ls.study.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.teacher.activity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTextView extends TextView implements Runnable {

	private final String TAG = this.getClass().getName();

	/**
	 * Holds the array last accepted by setTimes(long[]), which getTimes returns as-is.
	 */
	private long[] times = null;
	private RelativeLayout qd_time_rl;
	/**
	 * True while a tick chain is posted; it keeps setTimes from starting a second chain.
	 */
	private boolean run = false;

	private long mhour; // 时
	private long mmin; // 分
	private long msecond; // 秒
	private long mday; // 天

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The styled attributes are obtained and recycled without any value being read.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TimeTextView);
		mPaint = new Paint();
		a.recycle();
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TimeTextView);
		mPaint = new Paint();
		a.recycle();
	}

	public TimeTextView(Context context) {
		super(context);
	}

	public long[] getTimes() {
		return times;
	}

	public void setTimes(String endTime, String currenT) {
		if (isNull(endTime) || isNull(currenT))
			return;

		// Both strings must match this pattern in the default time zone. A parse failure is caught
		// and printed, and the running count is left untouched.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date endD = df.parse(endTime);
			long eTime = endD.getTime();

			Date currentD = df.parse(currenT);
			long cTime = currentD.getTime();
			long valueT = eTime - cTime;
			// If the end is not after the current time, nothing is stored or started.
			if (valueT > 0) {
				getSubTimeArrayAndSetTime(valueT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private boolean isNull(String str) {
		// Stays true, so the method reports null for null, blank, the literal "null", or exactly
		// "[]".
		boolean flag = true;
		try {
			if (str != null) {
				if (!str.trim().equals("") && !str.trim().equals("null")
						&& !str.equals("[]")) {
					return false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return flag;
	}

	private long[] getTimeArray(SimpleDateFormat format) {
		Calendar cal = format.getCalendar();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		long[] times = { (long) day, (long) hour, (long) min, (long) second };
		return times;
	}

	private void getSubTimeArrayAndSetTime(long valueT) {
		// Example: 90061000 ms gives day 1, hour 25-24=1, minute 1501-1440-60=1, second
		// 90061-86400-3600-60=1. Leftover milliseconds are dropped.
		long day = valueT / 86400000;
		long hour = valueT / (3600000) - day * 24;
		long mindate = valueT / (60000) - day * 24 * 60 - hour * 60; // 分钟
		long second = valueT / (1000) - day * 24 * 60 * 60 - hour * 60 * 60
				- mindate * 60; // 秒
		long[] times = { day, hour, mindate, second };
		setTimes(times);
	}

	public void setTimes(long[] times) {
		if (times != null && times.length >= 4) {
			// The array is accepted when any one of its first four fields is non-negative.
			if (times[0] >= 0 || times[1] >= 0 || times[2] >= 0 || times[3] >= 0) {
				this.times = times;
				mday = times[0];
				mhour = times[1];
				mmin = times[2];
				msecond = times[3];
			} else {
				return;
			}

		} else
			return;

		// If a chain is already running, only the fields change, and the next tick counts down
		// from the new values.
		if (isRun()) {
			;
		} else {
			this.setRun(true);
			// The first tick runs right away, so the first value shown is already one second
			// lower.
			run();
		}
	}

	/**
	 * Borrows from larger units when the seconds go below zero. Example: 0d 1h 0m 0s becomes 0d 0h
	 * 59m 59s. With every larger unit at zero, msecond is left at -1, which run() treats as
	 * finished.
	 */
	private void ComputeTime() {
		msecond--;
		if (msecond < 0 && (mday > 0 || mhour > 0 || mmin > 0)) {
			// 分钟
			mmin--;
			msecond = 59;
			if (mmin < 0 && (mday > 0 || mhour > 0)) {
				// 小时
				mmin = 59;
				mhour = mhour - 1;
				if (mhour < 0 && mday > 0) {
					// 天
					mhour = 23;
					mday = mday - 1;
				}
			}
		}
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	public void setObject(RelativeLayout qdtimerl) {
		qd_time_rl = qdtimerl;
	}

	@Override
	public void run() {
		if (isRun()) {
			ComputeTime();
			StringBuffer mBuffer = new StringBuffer();
			// Clamps the display to 00 and ends the chain.
			if (msecond < 0) {
				msecond = 0;
				this.setRun(false);
			}
			mBuffer.append("");

			if (msecond < 10)
				mBuffer.append("0").append(msecond);
			else
				mBuffer.append(msecond);
			this.setText(mBuffer.toString());
			if (!isRun()) {
				// Needs setObject to have been called before the count reaches zero.
				qd_time_rl.setVisibility(View.GONE);
			} else {
				this.postDelayed(this, 1000);
			}

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A closed screen stops the count; a later setTimes starts it again.
		removeCallbacks(this);
		setRun(false);
	}

	Paint mPaint;
}
