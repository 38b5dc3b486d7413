/*
 * Lists per-student homework results as homeworkdetail_item rows with the student name and mark.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class HomeworkDetaiAdapter extends DataAdapter<HashMap<String,String>>{

	public HomeworkDetaiAdapter(Context c, List<HashMap<String, String>> list) {
		super(c, list);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.name,R.id.fen};
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.homeworkdetail_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		HashMap<String,String> item = getItemT(position);
		setTextView(R.id.name, item.get("name"));
		// The mark is suffixed with "分" by string concatenation, so "90" shows as "90分" and a
		// missing mark as "null分".
		setTextView(R.id.fen, item.get("mark")+"分");
	}

}
