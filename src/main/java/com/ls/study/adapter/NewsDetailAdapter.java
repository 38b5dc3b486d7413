package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ls.study.util.IOptions;
import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class NewsDetailAdapter extends DataAdapter<HashMap<String, String>> {

	public NewsDetailAdapter(Context context,
			List<HashMap<String, String>> list) {
		super(context, list);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.people, R.id.time, R.id.desc, R.id.name };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.news_detail_comment_item);
	}

	@Override
	public void renderData(int positon, DataViewHolder vh) {
		HashMap<String, String> map = getItemT(positon);
		setTextView(R.id.time, map.get("pubtime"));
		setTextView(R.id.desc, map.get("content"));
		setTextView(R.id.name, map.get("username"));
		// userimg is bound as given, with no Confign.Confign_WEB_PRE prefix, so it must be a full URL; the
		// third argument passes image options from IOptions.
		x.image().bind((ImageView) vh.getView(R.id.people), map.get("userimg"),IOptions.getIntenter().getPeople());
	}

}
