/*
 * Renders a course profile of subject, property, price, HTML introduction and two bottom buttons
 * from a single map into course_detail_profiles.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

/**
 * 课程详情简介adpater
 */
public class CourseProfilesAdapter extends DataAdapter<HashMap<String, String>>
{

	public CourseProfilesAdapter(Context c, List<HashMap<String, String>> list)
	{
		super(c, list);
	}

	@Override
	public int[] getFindViewByIDs()
	{
		return new int[] { R.id.desc, R.id.text1, R.id.text2, R.id.text3, R.id.bottom1, R.id.bottom2 };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh)
	{
		return getResourceView(R.layout.course_detail_profiles);
	}

	@Override
	public void renderData(int position, DataViewHolder vh)
	{
		// Reads the first item whatever the position, so every row shows the same profile.
		final HashMap<String, String> map = getItemT(0);
		setTextView(R.id.text1, map.get("subject"));
		setTextView(R.id.text2, map.get("prop"));
		setTextView(R.id.text3, map.get("price"));

		TextView de = (TextView) vh.getView(R.id.desc);
		// The introduction is parsed as HTML, so tags in it are rendered as formatting rather than
		// shown as text.
		de.setText(Html.fromHtml(map.get("introduce")));

		Button btn1 = (Button) vh.getView(R.id.bottom1);
		Button btn2 = (Button) vh.getView(R.id.bottom2);
		// Only the exact string "1" triggers hiding: a bought course hides bottom1, otherwise a
		// "type" of "1" hides bottom2.
		if ("1".equals(map.get("isbuyed"))) // 购买过
		{
			btn1.setVisibility(View.GONE);
		} else
		{
			if ("1".equals(map.get("type")))// 已关注
			{
				btn2.setVisibility(View.GONE);
			}

		}
	}
}
