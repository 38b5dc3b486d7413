/*
 * Stand-in for the SwipeMenuItem class of the swipe-menu list library (com.swipemenulistview): one
 * button of a row's menu (background, width in px, title, title size in sp and colour).
 */
package com.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	private Drawable background;
	private int width;
	private String title;
	private int titleSize = 14;
	private int titleColor = Color.BLACK;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	Drawable getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}

	String getTitle() {
		return title;
	}

	int getTitleSize() {
		return titleSize;
	}

	int getTitleColor() {
		return titleColor;
	}
}
