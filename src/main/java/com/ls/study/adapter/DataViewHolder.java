package com.ls.study.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one row, found once and kept by id.
 */
public class DataViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();

	public void setView(int id, View view) {
		views.put(id, view);
	}

	public View getView(int id) {
		return views.get(id);
	}
}
