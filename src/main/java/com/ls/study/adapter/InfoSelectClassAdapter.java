/*
 * Binds each course map in the list to an info_selectclass_item row showing the teacher, a
 * student-count label, the class name and a cover image that xUtils loads from
 * Confign.Confign_WEB_PRE plus the coursecover path.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ls.study.confign.Confign;
import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class InfoSelectClassAdapter extends DataAdapter<HashMap<String,String>> {
	public InfoSelectClassAdapter(Context context,List<HashMap<String,String>> list) {
		super(context,list); 
	}
	
	public void setCheck(boolean check){
		this.notifyDataSetChanged();
	}
	
	@Override
	public int[] getFindViewByIDs() {
		// Every id that renderData reaches through setTextView or vh.getView appears in this list.
		return new int[]{R.id.image,R.id.desc,
				R.id.title,R.id.check,R.id.teacher,};
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.info_selectclass_item);
	}

	@Override
	public void renderData(final int position, DataViewHolder vh) {
		final HashMap<String,String> map = getItemT(position);
		setTextView(R.id.teacher, map.get("teacher"));
		// studsum is appended as it is, so a missing key shows as 学习人数null through string
		// concatenation.
		setTextView(R.id.desc, "学习人数"+map.get("studsum"));
		setTextView(R.id.title, map.get("classname"));
		// coursecover is a path relative to Confign.Confign_WEB_PRE; the two are joined with no separator
		// added.
		x.image().bind((ImageView) vh.getView(R.id.image), Confign.Confign_WEB_PRE+map.get("coursecover"));
	}

}
