/*
 * Renders TimeEntity items as rili_item cells, each with a week label, a day label and two image
 * markers. Count and items are read straight from oblist, which the caller can replace with
 * setOblist. The holder built by setHolder is the one setupChildViews and setChildViewData cast
 * back to ViewHolderRili, so those three methods must agree on that type.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.study.entity.TimeEntity;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RiliAdapter extends YasiteAdapter {
	
	/**
	 * Starts as an empty list so getCount is 0 before any data arrives; the second constructor and
	 * setOblist swap in the caller's list reference instead of copying it.
	 */
	List<TimeEntity> oblist = new ArrayList<TimeEntity>();
	public RiliAdapter(Context context) {
		super(context);
	}
	
	public RiliAdapter(Context context,List<TimeEntity> oblist){
		super(context);
		this.oblist=oblist;
	}
	public List<TimeEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<TimeEntity> oblist) {
		this.oblist = oblist;
	}

	@Override
	public int getCount() {
		
		return oblist.size();
	}

	@Override
	public Object getItem(int position) {
		return oblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void setupChildViews(View view, ViewHolder holder) {
		// This cast only holds because setHolder returns a ViewHolderRili.
		ViewHolderRili viewHolder = (ViewHolderRili) holder;
		viewHolder.week=(TextView) view.findViewById(R.id.week);
		viewHolder.day=(TextView) view.findViewById(R.id.day);
		viewHolder.dayuan=(ImageView) view.findViewById(R.id.dayuan);
		viewHolder.yuan=(ImageView) view.findViewById(R.id.yuan);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position,
			Object object) {
		if (object instanceof TimeEntity) {
			TimeEntity data = (TimeEntity) object;
			ViewHolderRili viewHolder = (ViewHolderRili) holder;
			if (data.getWeek()!= null) {
				viewHolder.week.setText(data.getWeek());
			} else {
				viewHolder.week.setText("");
			}
			if (data.getDay()!= null) {
				viewHolder.day.setText(data.getDay());
			} else {
				viewHolder.day.setText("");
			}
			Log.i("日历课程**", position+"/"+data.getKe());
			// The small marker depends on the ke value: "0" hides it and anything else, e.g. "2",
			// shows it.
			if(data.getKe().equals("0")){
				viewHolder.yuan.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.yuan.setVisibility(View.VISIBLE);
			}
			// This check runs after the ke check so it can override it. At position 3, dayuan
			// shows, yuan is hidden whatever ke holds, and the day text is white. Every other
			// position hides dayuan and draws the day in #8D99A6.
			if(position!=3){
				viewHolder.dayuan.setVisibility(View.INVISIBLE);
				viewHolder.day.setTextColor(Color.parseColor("#8D99A6"));
			}else{
				viewHolder.dayuan.setVisibility(View.VISIBLE);
				viewHolder.yuan.setVisibility(View.INVISIBLE);
				viewHolder.day.setTextColor(Color.WHITE);
			}
		
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderRili();
	}

	@Override
	protected void setLayoutResource(int position) {
		// position is ignored; the layout is always rili_item.
		layoutId = R.layout.rili_item;
	}

	/**
	 * Holds the four views found once in setupChildViews and reused on each fill.
	 */
	class ViewHolderRili extends ViewHolder {
		private TextView week;
		private TextView day;
		private ImageView dayuan;
		private ImageView yuan;
	}
}
