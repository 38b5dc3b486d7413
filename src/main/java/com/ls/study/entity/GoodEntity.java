/*
 * Goods id, name and price as strings read through getters, so price is text, not a number.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 商品信息
 */
public class GoodEntity implements Serializable {

	private String id;
	private String name;
	private String price;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
