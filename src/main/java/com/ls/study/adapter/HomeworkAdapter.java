/*
 * Lists homework assignments as homework_item rows with the assignment number, its time, and
 * counts of students who have and have not handed it in.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class HomeworkAdapter extends DataAdapter<HashMap<String, String>>{

	public HomeworkAdapter(Context c, List<HashMap<String, String>> list) {
		super(c, list);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.homeworktime_tv,R.id.homeworkdata_tv,R.id.finish_tv,R.id.nofinish_tv};
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		
		return getResourceView(R.layout.homework_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		HashMap<String,String> item = getItemT(position);
		// Values are concatenated as received, so a missing key shows the literal text "null"
		// inside the sentence, as in "第null次作业".
		setTextView(R.id.homeworktime_tv, "第"+item.get("HWnumber")+"次作业");
		setTextView(R.id.homeworkdata_tv, item.get("time"));
		setTextView(R.id.finish_tv, item.get("haveNumber")+"人已交");
        setTextView(R.id.nofinish_tv, item.get("noNumber")+"人未交");
	}

}
