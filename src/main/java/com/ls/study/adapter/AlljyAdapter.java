/*
 * Adapts a list of ClasshandoutDetailListEntity objects to rows of alljy_item that show only each
 * entity's title. The base YasiteAdapter's hooks are filled in: setHolder supplies the holder
 * type, setupChildViews caches the name view in it, and setChildViewData fills that view for a
 * position.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ls.study.entity.ClasshandoutDetailListEntity;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AlljyAdapter extends YasiteAdapter{
	/**
	 * Starts as an empty list, so an adapter built with the context-only constructor reports zero
	 * rows until setOblist is called.
	 */
	List<ClasshandoutDetailListEntity> oblist=new ArrayList<ClasshandoutDetailListEntity>();
	public AlljyAdapter(Context context) {
		super(context);
	}
	public AlljyAdapter(Context context,List<ClasshandoutDetailListEntity> oblist){
		super(context);
		this.oblist=oblist;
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

		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		// The cast relies on setHolder always returning a ViewHolderJrjy.
		ViewHolderJrjy vhjy=(ViewHolderJrjy) holder;
		vhjy.coursename=(TextView) convertView.findViewById(R.id.name);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof ClasshandoutDetailListEntity) {
			ClasshandoutDetailListEntity ob=(ClasshandoutDetailListEntity) obj;
			ViewHolderJrjy vhjy=(ViewHolderJrjy) holder;
			// A null title clears the text so a reused row does not keep the title of the entity
			// it showed before.
			if (ob.getLeTitle()!=null) {
				vhjy.coursename.setText(ob.getLeTitle());
			}else{
				vhjy.coursename.setText("");
			}
		}
		
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderJrjy();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.alljy_item;
	}

	class ViewHolderJrjy extends ViewHolder{
		private TextView coursename;
	}
}
