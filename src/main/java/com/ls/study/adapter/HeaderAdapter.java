/*
 * Gives one image view per map in navList and loads its picture from the map's FileName value
 * through the xUtils image loader. A view handed back by the list is reused, and the position
 * doubles as the item id.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程详情顶部的轮播图片，每项的 FileName 是图片地址
 */
public class HeaderAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, String>> navList;

	public HeaderAdapter(Context context, ArrayList<HashMap<String, String>> navList) {
		this.context = context;
		this.navList = navList;
	}

	@Override
	public int getCount() {
		return navList.size();
	}

	@Override
	public Object getItem(int position) {
		return navList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast straight to ImageView, so it must be a view this adapter made; a new
		// view fills its Gallery cell and crops the picture to fit.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
		}
		// Binding also runs on reused views, so they show the picture for their new position; a
		// map without FileName passes null to the loader.
		x.image().bind(image, navList.get(position).get("FileName"));
		return image;
	}
}
