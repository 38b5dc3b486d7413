/*
 * Fills each qiandaoliebiao_item row from a string map: the number, class name and teacher text
 * views get the "studsum", "classname" and "teacher" values, and the cover image comes from the
 * "coursecover" value.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class QiandaoAdapter extends DataAdapter<HashMap<String, String>> {

	public QiandaoAdapter(Context mContext, List<HashMap<String, String>> mData) {
		super(mContext, mData);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.qiandaobook_iv, R.id.qiandaobookname,
				R.id.teacher, R.id.number };
	}

	@Override
	public View getLayout(int position, DataViewHolder holder) {
		return getResourceView(R.layout.qiandaoliebiao_item);
	}

	@Override
	public void renderData(int position, DataViewHolder holder) {
		HashMap<String, String> map = getItemT(position);

		setTextView(R.id.number, map.get("studsum"));
		setTextView(R.id.qiandaobookname, map.get("classname"));
		setTextView(R.id.teacher, map.get("teacher"));
		// xUtils loads the cover image from the "coursecover" string in the background and binds
		// it to the row's ImageView, so the text can appear before the picture.
		x.image()
		.bind((ImageView) holder.getView(R.id.qiandaobook_iv),
				map.get("coursecover"));

	}

}
