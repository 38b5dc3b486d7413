/*
 * Fetches one goods record by putting the id from GoodInfoParams into the goods.php query under
 * the server path, then binds the JSON reply to GoodEntity with Gson.
 */
package com.ls.study.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ls.study.api.params.GoodInfoParams;
import com.ls.study.confign.Confign;
import com.ls.study.entity.GoodEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodInfoAPI extends BaseAPI {

	public GoodInfoAPI(Context context, GoodInfoParams pm) {
		super(context, pm);
		// An id of "12" gives the server path plus "/ecshop/api/goods.php?id=12".
		this.setMethod(Confign.Confign_WEB_SERVER_PATH + "/ecshop/api/goods.php" + "?id="
				+ pm.getId());
	}

	@Override
	public Object handlerResult(JSONObject json) throws JSONException {
		return new Gson().fromJson(json.toString(), GoodEntity.class);

	}

}
