/*
 * Stand-in for the Alipay SDK's payment task. Billing is not rebuilt: every payment answers
 * unpaid (resultStatus 6001, cancelled), and no money is taken.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return "resultStatus={6001};memo={支付未完成};result={}";
	}

	public String getVersion() {
		return "stand-in";
	}
}
