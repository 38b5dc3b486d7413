/*
 * Base for services that keeps the Context and builds name/value pairs for requests.
 */
package com.ls.study.service;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaseService {

	protected Context context;

	public BaseService(Context context) {
		this.context = context;
	}

	/**
	 * Each pair is what BaseAPI appends to the query as name=value.
	 */
	public NameValuePair getValue(String name, String value) {
		return new BasicNameValuePair(name, value);
	}
}
