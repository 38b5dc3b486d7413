/*
 * Fills a list with ten copies of the mynoteliebiao_item row and binds no data to them; item and
 * id are just the position.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ls.teacher.activity.R;

public class MynoteliebiaoAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;

	public MynoteliebiaoAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Ten rows, like NoteAdapter: no notes are loaded yet.
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row is returned unchanged, since there is nothing to set in it; only rows the
		// list does not hand back are inflated.
		return convertView != null ? convertView : mInflater.inflate(R.layout.mynoteliebiao_item, null);
	}
}
