/*
 * Converts JSON text into string maps. getArrayList turns an array of objects into a list of maps.
 * The getHashMap overloads copy one object's fields into a caller-supplied map and report whether
 * it has fewer than ten keys.
 */
package com.ls.study.util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public static ArrayList<HashMap<String, String>> getArrayList(String json) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray array = new JSONArray(json);

			for (int i = 0; i < array.length(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				JSONObject jsonObject = array.getJSONObject(i);
				JSONArray arrayName = jsonObject.names();
				for (int j = 0; arrayName != null && j < arrayName.length(); j++) {
					String name = arrayName.getString(j);
					// getString yields the text null for a JSON null, which is stored as an empty
					// string.
					if (jsonObject.getString(name).equals("null"))
						map.put(arrayName.getString(j), "");
					else
						map.put(arrayName.getString(j),
								jsonObject.getString(name));
				}
				// Added to every row after its fields, replacing any isCheck value from the JSON
				// with 0.
				map.put("isCheck", "0");
				list.add(map);
			}
		} catch (JSONException e) {
			// On a parse error the rows built so far are returned, or an empty list if the text is
			// not an array at all.
			e.printStackTrace();
		}
		return list;
	}

	public static int getHashMap(HashMap<String, String> map, String json)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		JSONArray arrayName = jsonObject.names();
		for (int j = 0; arrayName != null && j < arrayName.length(); j++) {
			String name = arrayName.getString(j);
			map.put(arrayName.getString(j), jsonObject.getString(name));
		}
		// E.g. an object with 3 keys returns 1 and one with 12 returns 0; the values are copied in
		// both cases.
		if (jsonObject.length() < 10)
			return 1;
		return 0;
	}

	public static int getHashMap(HashMap<String, String> map,
			JSONObject jsonObject) throws JSONException {
		JSONArray arrayName = jsonObject.names();
		for (int j = 0; arrayName != null && j < arrayName.length(); j++) {
			String name = arrayName.getString(j);
			map.put(arrayName.getString(j), jsonObject.getString(name));
		}
		if (jsonObject.length() < 10)
			return 1;
		return 0;
	}
}
