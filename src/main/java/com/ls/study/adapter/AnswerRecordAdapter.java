/*
 * Shows answer records, each a string map, as rows of answer_record_item with the user name, the
 * answer and the creation time.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

//答题记录列表适配器
public class AnswerRecordAdapter extends DataAdapter<HashMap<String, String>>
{

	public AnswerRecordAdapter(Context c, List<HashMap<String, String>> list)
	{
		super(c, list);
	}

	@Override
	public int[] getFindViewByIDs()
	{
		return new int[] { R.id.name, R.id.da, R.id.time };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh)
	{
		return getResourceView(R.layout.answer_record_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh)
	{
		// Keys are case-sensitive: "CreateTime" is capitalised while "username" and "answer" are
		// not, and a missing key leaves that view with empty text.
		HashMap<String, String> item = getItemT(position);
		setTextView(R.id.time, item.get("CreateTime"));
		setTextView(R.id.name, item.get("username"));
		setTextView(R.id.da, item.get("answer"));
	}
}
