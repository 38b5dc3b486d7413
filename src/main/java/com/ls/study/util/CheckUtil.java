package com.ls.study.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {

	// 密码长度需在6-20位之间
	public static final boolean isPsw(String psw) {
		if (psw.length() >= 6 && psw.length() <= 20 && !psw.equals("")
				&& psw != null)
			return true;
		else
			return false;
	}

	// 密码提示信息
	public static final String isPswMsg(String psw) {

		// An empty string means the length is within 6 to 20 inclusive; both out-of-range cases
		// give the same message, and an empty password has its own.
		if (psw.length() > 0 && psw.length() < 6)
			return "该密码安全等级太低，需有字母、数字6-20位之间";

		else if (psw.length() > 20)
			return "该密码安全等级太低，需有字母、数字6-20位之间";

		else if (psw.equals("") || psw == null)
			return "密码不能为空";

		else
			return "";
	}

	// 去除所有空白字符
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// Returns an empty string for null input. Otherwise every whitespace character is
			// removed, including tabs and line breaks.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

}
