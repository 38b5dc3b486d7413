/*
 * Sends a message request by pointing BaseAPI at the server path plus "key=sendmsg" with the given
 * pairs, and binds the JSON reply to SendmsgEntity through Gson.
 */
package com.ls.study.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ls.study.confign.Confign;
import com.ls.study.entity.SendmsgEntity;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendmsgAPI extends BaseAPI {

	public SendmsgAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		this.setMethod(Confign.Confign_WEB_SERVER_PATH + "key=sendmsg");
	}

	@Override
	public SendmsgEntity handlerResult(JSONObject json) throws JSONException {
		return new Gson().fromJson(json.toString(), SendmsgEntity.class);
	}

}
