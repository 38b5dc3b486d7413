/*
 * Shows result rows in the layout passed to the constructor, each with a question count and a
 * correctness rate taken from a string map.
 */
package com.ls.study.adapter;

import android.content.Context;

import com.ralbetec.commonadapter.CommonAdapter;
import com.ralbetec.commonadapter.ViewHolder;
import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class EndResultAdapter extends CommonAdapter<HashMap<String, String>> {
	private Context mContext;

	public EndResultAdapter(Context mContext, List<HashMap<String, String>> mData, int layoutId) {
		super(mContext, mData, layoutId);
		this.mContext = mContext;
	}

	@Override
	public void convert(ViewHolder holder, HashMap<String, String> t) {
		// toString is called on the map values, so "textnub" and "rate" must both be present in
		// every item.
		holder.setTextView(R.id.end_Result_textnub, t.get("textnub").toString() + "题");
		holder.setTextView(R.id.end_Result_rate, "正确率：" + t.get("rate").toString());

	}

}
