/*
 * Splits the raw string at semicolons and keeps only the resultStatus and result values; any other
 * name is read and dropped, and a missing field stays null.
 */
package com.ls.study.alipay;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			int start = part.indexOf("={");
			if (start < 0 || !part.endsWith("}")) {
				continue;
			}
			// For resultStatus={9000}, start is 12, so the value runs from index 14 up to the last
			// brace: 9000.
			String value = part.substring(start + 2, part.length() - 1);
			String name = part.substring(0, start);
			if (name.equals("resultStatus")) {
				resultStatus = value;
			} else if (name.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
