/*
 * Fetches a user's class list: getClasslist wraps the user id as one request parameter, runs a GET
 * through ClasslistAPI and casts the handled result to ClasslistEntity.
 */
package com.ls.study.service;

import android.content.Context;

import com.ls.study.api.BaseAPI;
import com.ls.study.api.ClasslistAPI;
import com.ls.study.entity.ClasslistEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ClasslistService extends BaseService {

	public ClasslistService(Context context) {
		super(context);
	}

	public ClasslistEntity getClasslist(String userid) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(getValue("userid", userid));
		BaseAPI baseAPI= new ClasslistAPI(context,params);
		try { 
			// A false result from doGet or any exception, including a failed cast, ends in null,
			// so callers must check for null.
			if (baseAPI.doGet()) 
				return (ClasslistEntity) baseAPI.getHandleResult(); 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
}
