/*
 * Lists exercises with title, correct rate, a derived error rate and a checkbox whose visibility
 * is set for all rows by setCheck. Each row's checked state is stored in its map under "isCheck"
 * and toggled on tap.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class ExercisesAdapter extends DataAdapter<HashMap<String, String>>
{
	private boolean showCheck = false;// 是否显示勾选

	public ExercisesAdapter(Context c, List<HashMap<String, String>> list)
	{
		super(c, list);
	}

	public void setCheck(boolean check)
	{
		showCheck = check;
		notifyDataSetChanged();
	}

	@Override
	public int[] getFindViewByIDs()
	{
		return new int[] { R.id.check, R.id.error, R.id.title, R.id.sure, R.id.msg, R.id.check, };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh)
	{
		return getResourceView(R.layout.exercises_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh)
	{
		final HashMap<String, String> map = getItemT(position);
		setTextView(R.id.sure, "正确率：" + map.get("rightrate"));
		// The error rate is 100 minus the correct rate after dropping "%": "85%" gives 15.0, shown
		// as "错误率：15.0%". A missing or non-numeric rightrate makes parseDouble throw.
		double cuo = 100 - Double.parseDouble(map.get("rightrate").replace("%", ""));
		setTextView(R.id.error, "错误率：" + cuo + "%");

		setTextView(R.id.title, map.get("title"));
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
				// "0" becomes "1" and anything else becomes "0", then the redraw reapplies the
				// checked state from the map.
				map.put("isCheck", "0".equals(map.get("isCheck")) ? "1" : "0");
				notifyDataSetChanged();
			}
		});
	}
}
