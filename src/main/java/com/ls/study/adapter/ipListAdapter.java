package com.ls.study.adapter;

import android.content.Context;

import com.ralbetec.commonadapter.CommonAdapter;
import com.ralbetec.commonadapter.ViewHolder;
import com.ls.teacher.activity.R;

import java.util.List;
import java.util.Map;

/**
 * Fills each row's ipName TextView from the map's "ipName" value, using CommonAdapter and the
 * layout id the caller gives.
 */
public class ipListAdapter extends CommonAdapter<Map<String, Object>> {
	private Context mContext;

	public ipListAdapter(Context context, List<Map<String, Object>> datas,
						 int layoutId) {
		super(context, datas, layoutId);
		mContext = context;
	}

	@Override
	public void convert(ViewHolder holder, Map<String, Object> t) {
		// A missing "ipName" key gives null, and toString then throws NullPointerException.
		holder.setTextView(R.id.ipName, t.get("ipName").toString());
	}
}
