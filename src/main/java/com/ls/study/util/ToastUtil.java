/*
 * Shows toasts through one shared Toast and validates form input, popping a message when a check
 * fails. The overloads without a Context use the xUtils application context. tomLog writes debug
 * logs only when Confign.ISLOG is set.
 */
package com.ls.study.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ls.study.confign.Confign;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

/**
 * @类说明 Toast提示类
 */
public class ToastUtil {
	/**
	 * Created once and reused, so a new message replaces the text on screen instead of queueing
	 * behind the previous toast.
	 */
	static Toast toast = null;

	/**
	 * 弹出提示框
	 * 
	 * @param context
	 *            应用上下文
	 * @param message
	 *            提示消息
	 */
	public static void popupMessage(Context context, String message) {
		if (toast == null)
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		else
			toast.setText(message);
		toast.show();
	}

	public static void popupMessage(String message) { 
		if (toast == null)
			toast = Toast.makeText(x.app(), message, Toast.LENGTH_SHORT);
		else
			toast.setText(message);
		toast.show(); 
	}

	/**
	 * 大于0并且不等于null
	 * 
	 * @param rawData
	 *            判断的参数
	 * @param popupMessage
	 *            弹出提示
	 * @return boolean
	 */
	public static boolean isDataNull(Context context, String rawData,
			String popupMessage) {
		boolean isValid = false;
		// Returns true when the trimmed text is non-empty, meaning data is present; otherwise the
		// message is shown and false returned.
		if (!"".equals(rawData.trim()) && rawData.trim() != null) {
			isValid = true;
		} else {
			popupMessage(context, popupMessage);
		}
		return isValid;
	}

	public static boolean isDataNull(String rawData, String popupMessage) {
		boolean isValid = false;
		if (!"".equals(rawData.trim()) && rawData.trim() != null) {
			isValid = true;
		} else {
			popupMessage(x.app(), popupMessage);
		}
		return isValid;
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param rawData
	 *            数据
	 * @param Regular
	 *            正则
	 * @param popupMessage
	 *            弹出内容
	 * @return
	 */
	public static boolean isRegular(Context context, String rawData,
			String Regular, String popupMessage) {
		boolean isValid = false;
		if (!"".equals(rawData.trim()) && rawData.trim() != null) {
			// find succeeds on a match anywhere in the text, so a pattern must be anchored with ^
			// and $ to check the whole string; the failure message gets a format or empty suffix
			// appended.
			Pattern p = Pattern.compile(Regular);
			Matcher m = p.matcher(rawData);
			if (!m.find()) {
				popupMessage(context, popupMessage + "格式不正确！");
			} else {
				isValid = true;
			}
		} else {
			popupMessage(context, popupMessage + "不能为空！");
		}
		return isValid;
	}

	/**
	 * 比较是否相等
	 * 
	 * @param rawData
	 *            判断的参数
	 * @param contrastData
	 *            判断的比较参数
	 * @param popupMessage
	 *            弹出提示
	 * @return boolean
	 */
	public static boolean DataIsEquals(Context context, String rawData,
			String contrastData, String popupMessage) {
		boolean isValid;
		// Exact, case-sensitive comparison; on a mismatch the given message is shown.
		if (rawData.equals(contrastData))
			isValid = true;
		else {
			popupMessage(context, popupMessage);
			isValid = false;
		}
		return isValid;
	}

	public static void tomLog(String url) {
		if (Confign.ISLOG)
			Log.d("tom", url);
	}

	public static String xmlString(int id) {
		// Resolves a string resource through the xUtils application context.
		return x.app().getString(id);
	}
}
