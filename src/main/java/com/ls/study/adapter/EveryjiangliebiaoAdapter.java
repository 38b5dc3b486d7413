/*
 * Lists entries as everyjiangliebiao_item rows showing only each map's "LeTitle" value.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class EveryjiangliebiaoAdapter extends DataAdapter<HashMap<String, String>>{

	public EveryjiangliebiaoAdapter(Context c, List<HashMap<String, String>> list) {
		super(c, list);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.jianginfo};
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.everyjiangliebiao_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		HashMap<String,String> item = getItemT(position);
		// The key is capitalised as "LeTitle"; a map without it leaves the row's text empty.
		setTextView(R.id.jianginfo, item.get("LeTitle"));
	}

}
