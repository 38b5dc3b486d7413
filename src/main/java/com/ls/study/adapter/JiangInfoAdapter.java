/*
 * Renders each lesson-item map as a jianginfo_item row with its Title text and one type icon.
 * renderData reads the row's Type string, shows the icon for codes 1 to 6 and hides the other
 * five, so the row's look depends on Title and Type.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

public class JiangInfoAdapter extends DataAdapter<HashMap<String,String>> {
	public JiangInfoAdapter(Context context,List<HashMap<String,String>> list) {
		super(context,list); 
	}
	
	@Override
	public int[] getFindViewByIDs() {
		// Lists the title view and the six type icons that renderData toggles.
		return new int[]{R.id.jianginfo,R.id.explain,
				R.id.courseware,R.id.weike,R.id.picture,R.id.video,R.id.exercise,};
	}
	
	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.jianginfo_item);
	}
	
	@Override
	public void renderData(int positon, DataViewHolder vh) {
		HashMap<String,String> map=getItemT(positon);
		setTextView(R.id.jianginfo, map.get("Title"));
		
		// All six icons are fetched up front because each branch sets every one of them, not just
		// the one it shows.
		ImageView explain=(ImageView) vh.getView(R.id.explain);
		ImageView courseware=(ImageView) vh.getView(R.id.courseware);
		ImageView weike=(ImageView) vh.getView(R.id.weike);
		ImageView picture=(ImageView) vh.getView(R.id.picture);
		ImageView video=(ImageView) vh.getView(R.id.video);
		ImageView exercise=(ImageView) vh.getView(R.id.exercise);
		// Type is compared as exact text, so "1" matches but " 1" or "01" does not. A missing Type
		// key makes equals throw NullPointerException. A code outside 1 to 6 leaves all six icons'
		// visibility as it was.
		if(map.get("Type").equals("1")){
			explain.setVisibility(View.VISIBLE);
			courseware.setVisibility(View.GONE);
			weike.setVisibility(View.GONE);
			picture.setVisibility(View.GONE);
			video.setVisibility(View.GONE);
			exercise.setVisibility(View.GONE);
			
		}else if(map.get("Type").equals("2")){
			explain.setVisibility(View.GONE);
			courseware.setVisibility(View.VISIBLE);
			weike.setVisibility(View.GONE);
			picture.setVisibility(View.GONE);
			video.setVisibility(View.GONE);
			exercise.setVisibility(View.GONE);
			
		}else if(map.get("Type").equals("3")){
			explain.setVisibility(View.GONE);
			courseware.setVisibility(View.GONE);
			weike.setVisibility(View.VISIBLE);
			picture.setVisibility(View.GONE);
			video.setVisibility(View.GONE);
			exercise.setVisibility(View.GONE);
			
		}else if(map.get("Type").equals("4")){
			explain.setVisibility(View.GONE);
			courseware.setVisibility(View.GONE);
			weike.setVisibility(View.GONE);
			picture.setVisibility(View.VISIBLE);
			video.setVisibility(View.GONE);
			exercise.setVisibility(View.GONE);
			
		}else if(map.get("Type").equals("5")){
			explain.setVisibility(View.GONE);
			courseware.setVisibility(View.GONE);
			weike.setVisibility(View.GONE);
			picture.setVisibility(View.GONE);
			video.setVisibility(View.VISIBLE);
			exercise.setVisibility(View.GONE);
			
		}else if(map.get("Type").equals("6")){
			explain.setVisibility(View.GONE);
			courseware.setVisibility(View.GONE);
			weike.setVisibility(View.GONE);
			picture.setVisibility(View.GONE);
			video.setVisibility(View.GONE);
			exercise.setVisibility(View.VISIBLE);
			
		}
		
	}
	

}
