/*
 * Lists handout entries in rilike_item rows through the YasiteAdapter hooks. setLayoutResource
 * picks the layout, setHolder makes a ViewHolderJrjy, setupChildViews fills its fields by
 * findViewById, and setChildViewData copies entity text into them. oblist is set at construction
 * or replaced with setOblist, and getCount, getItem and getItemId read it directly.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.study.entity.ClasshandoutDetailListEntity;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

public class JrjyAdapter extends YasiteAdapter {
	/**
	 * Starts empty, so the one-argument constructor gives zero rows rather than a null list.
	 */
	List<ClasshandoutDetailListEntity> oblist=new ArrayList<ClasshandoutDetailListEntity>();
	public JrjyAdapter(Context context) {
		super(context);
		
	}

	public JrjyAdapter(Context context, List<ClasshandoutDetailListEntity> oblist) {
		super(context);
		this.oblist = oblist;
		
	}

	public List<ClasshandoutDetailListEntity> getOblist() {
		return oblist;
	}


	public void setOblist(List<ClasshandoutDetailListEntity> oblist) {
	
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

		// The id is just the position, so it follows the row's place in oblist, not the entity.
		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderJrjy h=(ViewHolderJrjy)holder;
		h.numke=(ImageView) convertView.findViewById(R.id.numke);
		h.numkeshu=(TextView) convertView.findViewById(R.id.numkeshu);
		h.coursename=(TextView) convertView.findViewById(R.id.coursename);
		h.couseclass=(TextView) convertView.findViewById(R.id.couseclass);
		h.time=(TextView) convertView.findViewById(R.id.time);
		h.Infoname=(TextView) convertView.findViewById(R.id.Infoname);
	}


	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		// Any object that is not a ClasshandoutDetailListEntity leaves the row's views unchanged.
		if(obj instanceof ClasshandoutDetailListEntity){
			ClasshandoutDetailListEntity cd=(ClasshandoutDetailListEntity)obj;
			ViewHolderJrjy h=(ViewHolderJrjy)holder;
			// A null field is written as an empty string instead of skipping setText, so each
			// TextView is always overwritten.
			if(cd.getLeTitle()!=null){
				h.coursename.setText(cd.getLeTitle());
			}else{
				h.coursename.setText("");
			}
			if(cd.getClassname()!=null){
				h.couseclass.setText(cd.getClassname());
			}else{
				h.couseclass.setText("");
			}
			if(cd.getStartClassTime()!=null){
				h.time.setText(cd.getStartClassTime());
			}else{
				h.time.setText("");
			}
			if(cd.getClassAddress()!=null){
				h.Infoname.setText(cd.getClassAddress());
			}else{
				h.Infoname.setText("");
			}
			// Row numbers are one-based: position 0 shows 1 and position 4 shows 5.
			h.numkeshu.setText(""+(position+1));
		}
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.rilike_item;
	}


	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderJrjy();
	}
	class ViewHolderJrjy extends ViewHolder{
		private ImageView numke;
		private TextView numkeshu;
		private TextView coursename;
		private TextView couseclass;
		private TextView time;
		private TextView Infoname;
	}

}
