package com.ls.study.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request's contract: handlerError decides success, then handlerResult turns the JSON into the
 * caller's object.
 */
public abstract interface HttpAPI {

	/**
	 * @param result
	 *            : api请求接口返回的数据
	 * @return 任意结果，包括Json格式、com.google.gson.JsonObject等一切可解析出果格式
	 * @throws JSONException
	 */
	public abstract Object handlerResult(JSONObject result)
			throws JSONException;

	/**
	 * @param result
	 *            : api请求接口返回的数据
	 * @return 0 表示请求正确完成, 返回非0， 表示接口返回异常或有错误信息
	 * @throws Exception 
	 * @throws JSONException 
	 */
	public abstract int handlerError(JSONObject result) throws JSONException, Exception;

}
