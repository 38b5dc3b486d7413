/*
 * Requests the class list by appending key=classlist to the configured server path, and binds the
 * whole JSON reply to ClasslistEntity with Gson.
 */
package com.ls.study.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ls.study.confign.Confign;
import com.ls.study.entity.ClasslistEntity;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ClasslistAPI extends BaseAPI {

	public ClasslistAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod(Confign.Confign_WEB_SERVER_PATH + "key=classlist");
	}

	@Override
	public ClasslistEntity handlerResult(JSONObject json) throws JSONException {
		// The org.json object is turned back into text for Gson, which ignores fields
		// ClasslistEntity lacks.
		return new Gson().fromJson(json.toString(), ClasslistEntity.class);
	}

}
