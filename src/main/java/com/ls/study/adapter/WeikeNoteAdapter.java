/*
 * List adapter whose rows come from weike_note_item; item and id are just the position.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ls.teacher.activity.R;

/**
 * Note tab of WeikeDetailActivity. Notes have no data source yet, so the list stays empty.
 */
public class WeikeNoteAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	public WeikeNoteAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() 
	{
		// With a count of zero the list asks for no rows, so getView below is not reached.
		return 0;
	}
	@Override
	public Object getItem(int position) 
	{
		return position;
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The list's old row is reused when one is given; otherwise a new row is inflated without
		// a parent.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.weike_note_item, null);
		}
		return convertView;
	}

}
