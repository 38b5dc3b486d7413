/*
 * Adds one id string to the base parameters; it is null until setId.
 */
package com.ls.study.api.params;

/**
 * 商品请求参数
 */
public class GoodInfoParams extends BaseHttpParam {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
