/*
 * Shows a list of comments, one row per CommentsListEntity, filled with its username, publish time
 * and content. setList replaces the backing list and getCount reports its size. getView inflates a
 * new weike_pinglun_item for every call and does not reuse convertView.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.study.entity.CommentsListEntity;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WeikePinglunAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<CommentsListEntity> objList = new ArrayList<CommentsListEntity>();

	public WeikePinglunAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return objList.size();
	}

	/**
	 * Stores the caller's list itself. The list view redraws only after notifyDataSetChanged is
	 * called.
	 */
	public void setList(List<CommentsListEntity> objList) {
		this.objList = objList;

	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the entity, so callers needing the comment read objList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.weike_pinglun_item, null);
		TextView pinglun_name = (TextView) view.findViewById(R.id.pinglun_name);
		TextView pinglun_time = (TextView) view.findViewById(R.id.pinglun_time);
		TextView pinglun_content = (TextView) view.findViewById(R.id.pinglun_content);
		pinglun_name.setText(objList.get(position).getUsername());
		pinglun_time.setText(objList.get(position).getPubtime());
		pinglun_content.setText(objList.get(position).getContent());
		return view;
	}
}
