package com.ls.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Row building for list adapters: a subclass names its layout in setLayoutResource, makes its
 * holder in setHolder, finds the views in setupChildViews and fills them in setChildViewData.
 */
public abstract class YasiteAdapter extends BaseAdapter {

	protected Context context;
	protected int layoutId;
	private LayoutInflater inflater;

	public YasiteAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	protected static class ViewHolder {
	}

	protected abstract void setLayoutResource(int position);

	protected abstract ViewHolder setHolder();

	protected abstract void setupChildViews(View convertView, ViewHolder holder);

	protected abstract void setChildViewData(ViewHolder holder, int position, Object obj);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			setLayoutResource(position);
			convertView = inflater.inflate(layoutId, parent, false);
			holder = setHolder();
			setupChildViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setChildViewData(holder, position, getItem(position));
		return convertView;
	}
}
