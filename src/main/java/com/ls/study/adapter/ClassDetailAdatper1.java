/*
 * Shows chapters as rows of classdetail1_item, filling the chapter name from each map's
 * "chaptername" entry.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class ClassDetailAdatper1 extends DataAdapter<HashMap<String, String>>
{

	public ClassDetailAdatper1(Context c, List<HashMap<String, String>> list)
	{
		super(c, list);
	}

	@Override
	public int[] getFindViewByIDs()
	{
		// These ids are looked up once per inflated row and cached in the holder that renderData
		// and setTextView read from.
		return new int[] { R.id.zhang, R.id.treelv };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh)
	{
		return getResourceView(R.layout.classdetail1_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh)
	{
		HashMap<String, String> item = getItemT(position);
		setTextView(R.id.zhang, item.get("chaptername"));
	}
}
