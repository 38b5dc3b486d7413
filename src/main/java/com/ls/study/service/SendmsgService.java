/*
 * Sends a message: getSendmsg packs the sender id, title, content, receiver and type as request
 * parameters, issues a GET through SendmsgAPI and returns the handled result cast to
 * SendmsgEntity.
 */
package com.ls.study.service;

import android.content.Context;

import com.ls.study.api.BaseAPI;
import com.ls.study.api.SendmsgAPI;
import com.ls.study.entity.SendmsgEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SendmsgService extends BaseService {

	public SendmsgService(Context context) {
		super(context);
	}

	public SendmsgEntity getSendmsg(String userid, String title,
			String content, String receiver, String type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("userid", userid));
		params.add(getValue("title", title));
		params.add(getValue("content", content));
		params.add(getValue("receiver", receiver));
		params.add(getValue("type", type));
		BaseAPI baseAPI = new SendmsgAPI(context, params);
		try {
			// A false result from doGet or any exception thrown by the call or the cast makes the
			// method return null.
			if (baseAPI.doGet())
				return (SendmsgEntity) baseAPI.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
