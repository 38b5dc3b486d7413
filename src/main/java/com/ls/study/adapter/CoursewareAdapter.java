/*
 * Lists courseware items with cover, name and learner count, plus a checkbox whose visibility is
 * switched for the whole list by setCheck. Each row's checked state lives in its map under
 * "isCheck", and a tap writes the new value back into the map and redraws the list, so the state
 * survives row recycling.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class CoursewareAdapter extends DataAdapter<HashMap<String, String>>
{
	private boolean showCheck = false;// 是否显示勾选

	public CoursewareAdapter(Context c, List<HashMap<String, String>> list)
	{
		super(c, list);
	}

	public void setCheck(boolean check)
	{
		showCheck = check;
		// Redraws all rows so each one shows or hides its checkbox according to the new flag.
		notifyDataSetChanged();
	}

	@Override
	public int[] getFindViewByIDs()
	{
		return new int[] { R.id.image, R.id.desc, R.id.title, R.id.check, };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh)
	{
		return getResourceView(R.layout.courseware_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh)
	{
		final HashMap<String, String> map = getItemT(position);
		setTextView(R.id.desc, "学习人数(" + map.get("students") + ")");
		setTextView(R.id.title, map.get("name"));
		x.image().bind((ImageView) vh.getView(R.id.image), map.get("coverurl"));
		if (showCheck)
		{
			CheckBox ch = (CheckBox) vh.getView(R.id.check);
			ch.setVisibility(View.VISIBLE);
		} else
		{
			CheckBox ch = (CheckBox) vh.getView(R.id.check);
			ch.setVisibility(View.GONE);
		}
		CheckBox ch = (CheckBox) vh.getView(R.id.check);
		// Only the exact string "1" checks the box; any other value, including a missing key,
		// leaves it unchecked.
		if ("1".equals(map.get("isCheck")))
		{
			ch.setChecked(true);
		} else
		{
			ch.setChecked(false);
		}
		ch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Toggle rule: "0" becomes "1"; any other value, including a missing key, becomes
				// "0".
				map.put("isCheck", "0".equals(map.get("isCheck")) ? "1" : "0");
				// The redraw re-runs renderData, which sets the checkbox from the updated map
				// value.
				notifyDataSetChanged();
			}
		});
	}
}
