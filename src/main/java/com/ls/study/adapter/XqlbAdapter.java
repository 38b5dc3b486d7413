package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ls.study.entity.NewsDetailresInfo;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists NewsDetailresInfo items by title through the YasiteAdapter hooks. setLayoutResource picks
 * xqlb_item and setHolder supplies a ViewHolderRili. setupChildViews stores the xqlbitem TextView
 * in that holder, and setChildViewData writes the item's title into it. The items come from the
 * constructor or from setOblist.
 */
public class XqlbAdapter extends YasiteAdapter {
	List<NewsDetailresInfo> oblist = new ArrayList<NewsDetailresInfo>();

	public XqlbAdapter(Context context) {
		super(context);
	}

	public XqlbAdapter(Context context, List<NewsDetailresInfo> oblist) {
		super(context);
		this.oblist = oblist;
	}

	public List<NewsDetailresInfo> getOblist() {
		return oblist;
	}

	public void setOblist(List<NewsDetailresInfo> oblist) {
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

	class ViewHolderRili extends ViewHolder {

		private TextView xqlbitem;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		// The cast holds because setHolder returns only ViewHolderRili.
		ViewHolderRili viewHolder = (ViewHolderRili) holder;
		viewHolder.xqlbitem = (TextView) convertView.findViewById(R.id.xqlbitem);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		// An object of any other type leaves the row as it was.
		if (obj instanceof NewsDetailresInfo) {
			NewsDetailresInfo item = (NewsDetailresInfo) obj;
			ViewHolderRili viewHolder = (ViewHolderRili) holder;

			// A null title is written as empty text, so no earlier title stays on the row.
			if (item.getTitle() != null) {
				viewHolder.xqlbitem.setText(item.getTitle());
			} else {
				viewHolder.xqlbitem.setText("");
			}
		}
	}

	@Override
	protected void setLayoutResource(int position) {
		// Every position uses the same layout.
		layoutId = R.layout.xqlb_item;
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderRili();
	}

}
