package com.ls.study.api;

import android.content.Context;

import com.ls.study.api.params.BaseHttpParam;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends one request to the address set by setMethod, with its name/value pairs in the query, and
 * keeps what handlerResult made of the reply.
 */
public abstract class BaseAPI implements HttpAPI {

	protected Context context;
	private List<NameValuePair> params;
	private String method;
	private Object handleResult;

	public BaseAPI(Context context, List<NameValuePair> params) {
		this.context = context;
		this.params = params;
	}

	/** The parameters of this form are already in the address given to setMethod. */
	public BaseAPI(Context context, BaseHttpParam params) {
		this.context = context;
		this.params = new ArrayList<NameValuePair>();
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return true when handlerError found the reply good; getHandleResult then holds the result
	 */
	public boolean doGet() throws Exception {
		StringBuilder url = new StringBuilder(method);
		for (NameValuePair pair : params) {
			url.append('&').append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		JSONObject json = new JSONObject(body.toString("UTF-8"));
		if (handlerError(json) != 0) {
			return false;
		}
		handleResult = handlerResult(json);
		return true;
	}

	@Override
	public int handlerError(JSONObject result) throws JSONException {
		return result.optBoolean("status") ? 0 : 1;
	}

	public Object getHandleResult() {
		return handleResult;
	}
}
