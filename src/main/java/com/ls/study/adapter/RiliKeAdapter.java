/*
 * Renders RiliKeListEntity items as rilike_item rows showing title, class name, start time,
 * address and a numbered badge image. Count and items come straight from oblist, which the caller
 * can replace with setOblist. setHolder, setupChildViews and setChildViewData all share the
 * ViewHolderRilike type, because the last two cast the holder that setHolder created.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.study.entity.RiliKeListEntity;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RiliKeAdapter extends YasiteAdapter {
	
	/**
	 * Empty by default, so getCount returns 0; the constructor and setOblist store the caller's
	 * list itself, so later changes to that list show up in the adapter.
	 */
	List<RiliKeListEntity> oblist = new ArrayList<RiliKeListEntity>();
	public RiliKeAdapter(Context context) {
		super(context);
	}
	
	public RiliKeAdapter(Context context,List<RiliKeListEntity> oblist){
		super(context);
		this.oblist=oblist;
	}
	public List<RiliKeListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<RiliKeListEntity> oblist) {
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
		ViewHolderRilike viewHolder = (ViewHolderRilike) holder;
		viewHolder.coursename=(TextView) view.findViewById(R.id.coursename);
		viewHolder.couseclass=(TextView) view.findViewById(R.id.couseclass);
		viewHolder.time=(TextView) view.findViewById(R.id.time);
		viewHolder.Infoname=(TextView) view.findViewById(R.id.Infoname);
		viewHolder.numke=(ImageView) view.findViewById(R.id.numke);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position,
			Object object) {
		// Each text field falls back to an empty string when its value is null, so a reused row
		// never keeps text from an earlier item.
		if (object instanceof RiliKeListEntity) {
			RiliKeListEntity data = (RiliKeListEntity) object;
			ViewHolderRilike viewHolder = (ViewHolderRilike) holder;
			if (data.getLeTitle()!= null) {
				viewHolder.coursename.setText(data.getLeTitle());
			} else {
				viewHolder.coursename.setText("");
			}
			if (data.getClassname()!= null) {
				viewHolder.couseclass.setText(data.getClassname());
			} else {
				viewHolder.couseclass.setText("");
			}
			// The start time is shown with a fixed suffix; a null time gives an empty label, not
			// the bare suffix.
			if (data.getStartClassTime()!= null) {
				viewHolder.time.setText(data.getStartClassTime()+"上课");
			} else {
				viewHolder.time.setText("");
			}
			if (data.getClassAddress()!= null) {
				viewHolder.Infoname.setText(data.getClassAddress());
			} else {
				viewHolder.Infoname.setText("");
			}
			// The badge follows the row index: positions 0 to 7 map to ke1 through ke8, so
			// position 2 shows ke3. From position 8 on, no branch matches and the ImageView keeps
			// whatever image it already had.
			if(position==0){
				viewHolder.numke.setImageResource(R.drawable.ke1);
			}else if(position==1){
				viewHolder.numke.setImageResource(R.drawable.ke2);
			}else if(position==2){
				viewHolder.numke.setImageResource(R.drawable.ke3);
			}else if(position==3){
				viewHolder.numke.setImageResource(R.drawable.ke4);
			}else if(position==4){
				viewHolder.numke.setImageResource(R.drawable.ke5);
			}else if(position==5){
				viewHolder.numke.setImageResource(R.drawable.ke6);
			}else if(position==6){
				viewHolder.numke.setImageResource(R.drawable.ke7);
			}else if(position==7){
				viewHolder.numke.setImageResource(R.drawable.ke8);
			}
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderRilike();
	}

	@Override
	protected void setLayoutResource(int position) {
		// position is ignored; the layout is always rilike_item.
		layoutId = R.layout.rilike_item;
	}

	/**
	 * Holds the five views that setupChildViews looks up and setChildViewData fills.
	 */
	class ViewHolderRilike extends ViewHolder {
		private TextView coursename;
		private TextView couseclass;
		private ImageView numke;
		private TextView time;
		private TextView Infoname;
	}
}
