/*
 * Renders HandoutDetailListEntity items as shangke_item rows, each with a title and six type icons
 * of which at most one is meant to be visible. Count and items are read directly from oblist,
 * which setOblist can replace. setHolder builds this file's own ViewHolderRili. setupChildViews
 * fills it with the seven views, and setChildViewData casts it back to set the title and pick the
 * icon from the item's type. The holder class here is an inner class of this adapter and is not
 * the one in RiliAdapter, even though the two share a name.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.study.entity.HandoutDetailListEntity;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ShangkeAdapter extends YasiteAdapter {
	
	/**
	 * Empty by default, so the list shows nothing until data is set; the list is stored by
	 * reference, not copied.
	 */
	List<HandoutDetailListEntity> oblist = new ArrayList<HandoutDetailListEntity>();
	public ShangkeAdapter(Context context) {
		super(context);
	}
	
	public ShangkeAdapter(Context context,List<HandoutDetailListEntity> oblist){
		super(context);
		this.oblist=oblist;
	}
	public List<HandoutDetailListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<HandoutDetailListEntity> oblist) {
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
		// This cast relies on setHolder returning this adapter's own ViewHolderRili.
		ViewHolderRili viewHolder = (ViewHolderRili) holder;
		viewHolder.keinfo=(TextView) view.findViewById(R.id.keinfo);
		viewHolder.explain=(ImageView) view.findViewById(R.id.explain);
		viewHolder.courseware=(ImageView) view.findViewById(R.id.courseware);
		viewHolder.weike=(ImageView) view.findViewById(R.id.weike);
		viewHolder.picture=(ImageView) view.findViewById(R.id.picture);
		viewHolder.video=(ImageView) view.findViewById(R.id.video);
		viewHolder.exercise=(ImageView) view.findViewById(R.id.exercise);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position,
			Object object) {
		if (object instanceof HandoutDetailListEntity) {
			HandoutDetailListEntity data = (HandoutDetailListEntity) object;
			ViewHolderRili viewHolder = (ViewHolderRili) holder;
			// A null title clears the text so a reused row shows nothing stale.
			if (data.getTitle()!= null) {
				viewHolder.keinfo.setText(data.getTitle());
			} else {
				viewHolder.keinfo.setText("");
			}
			// The trimmed type picks one icon: "1" explain, "2" courseware, "3" weike, "4"
			// picture, "5" video, "6" exercise, and each branch hides the other five. For example,
			// " 4 " trims to "4" and only picture stays visible. Any other value matches no branch
			// and leaves all six visibilities as they were.
			if (data.getType().trim().equals("1")) {
				viewHolder.explain.setVisibility(View.VISIBLE);
				viewHolder.courseware.setVisibility(View.GONE);
				viewHolder.weike.setVisibility(View.GONE);
				viewHolder.picture.setVisibility(View.GONE);
				viewHolder.video.setVisibility(View.GONE);
				viewHolder.exercise.setVisibility(View.GONE);
			}else if(data.getType().trim().equals("2")){
				viewHolder.explain.setVisibility(View.GONE);
				viewHolder.courseware.setVisibility(View.VISIBLE);
				viewHolder.weike.setVisibility(View.GONE);
				viewHolder.picture.setVisibility(View.GONE);
				viewHolder.video.setVisibility(View.GONE);
				viewHolder.exercise.setVisibility(View.GONE);
			}else if(data.getType().trim().equals("3")){
				viewHolder.explain.setVisibility(View.GONE);
				viewHolder.courseware.setVisibility(View.GONE);
				viewHolder.weike.setVisibility(View.VISIBLE);
				viewHolder.picture.setVisibility(View.GONE);
				viewHolder.video.setVisibility(View.GONE);
				viewHolder.exercise.setVisibility(View.GONE);
			}else if(data.getType().trim().equals("4")){
				viewHolder.explain.setVisibility(View.GONE);
				viewHolder.courseware.setVisibility(View.GONE);
				viewHolder.weike.setVisibility(View.GONE);
				viewHolder.picture.setVisibility(View.VISIBLE);
				viewHolder.video.setVisibility(View.GONE);
				viewHolder.exercise.setVisibility(View.GONE);
			}else if(data.getType().trim().equals("5")){
				viewHolder.explain.setVisibility(View.GONE);
				viewHolder.courseware.setVisibility(View.GONE);
				viewHolder.weike.setVisibility(View.GONE);
				viewHolder.picture.setVisibility(View.GONE);
				viewHolder.video.setVisibility(View.VISIBLE);
				viewHolder.exercise.setVisibility(View.GONE);
			}else if(data.getType().trim().equals("6")){
				viewHolder.explain.setVisibility(View.GONE);
				viewHolder.courseware.setVisibility(View.GONE);
				viewHolder.weike.setVisibility(View.GONE);
				viewHolder.picture.setVisibility(View.GONE);
				viewHolder.video.setVisibility(View.GONE);
				viewHolder.exercise.setVisibility(View.VISIBLE);
			}
		
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderRili();
	}

	@Override
	protected void setLayoutResource(int position) {
		// position is ignored; the layout is always shangke_item.
		layoutId = R.layout.shangke_item;
	}

	/**
	 * Holds the title view and the six icon views, cached once per row view.
	 */
	class ViewHolderRili extends ViewHolder {
		private TextView keinfo;
		private ImageView explain;
		private ImageView courseware;
		private ImageView weike;
		private ImageView picture;
		private ImageView video;
		private ImageView exercise;
	}
}
