/*
 * Converts the object into a string map through ParamsUtil.toMapByField, and can serialize that
 * map as JSON text.
 */
package com.gartezo.android.param;

import com.gartezo.android.Util.ParamsUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseParam {

	public HashMap<String, String> getParams() {

		return ParamsUtil.toMapByField(this);
	}

	public String getJsonParams() {
		HashMap<String, String> data = getParams();
		// Stays an empty string if the map is null or JSON building throws.
		String params = "";
		if (data != null) {
			try {
				params = new JSONObject(data).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return params;
	}
}
