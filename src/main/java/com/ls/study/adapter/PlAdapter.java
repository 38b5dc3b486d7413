/*
 * Renders comment maps as pl_item rows with time, text, user name, avatar and a one-to-five star
 * rating. The star string sets how many ss icons are visible, filling from ss1 upward.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ls.study.util.IOptions;
import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class PlAdapter extends DataAdapter<HashMap<String, String>> {
	public PlAdapter(Context context, List<HashMap<String, String>> list) {
		super(context, list);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.people, R.id.time, R.id.desc, R.id.name,
				R.id.sx1, R.id.sx2, R.id.sx3, R.id.sx4, R.id.sx5, R.id.ss1,
				R.id.ss2, R.id.ss3, R.id.ss4, R.id.ss5 };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.pl_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		HashMap<String, String> map = getItemT(position);
		setTextView(R.id.time, map.get("pubtime"));
		setTextView(R.id.desc, map.get("content"));
		setTextView(R.id.name, map.get("username"));
		// userimg is bound as given, without Confign.Confign_WEB_PRE, using the image options from IOptions.
		x.image().bind((ImageView) vh.getView(R.id.people),
				map.get("userimg"),IOptions.getIntenter().getPeople());
		// show as many star icons as the rating
		ImageView ss1 = (ImageView) vh.getView(R.id.ss1);
		ImageView ss2 = (ImageView) vh.getView(R.id.ss2);
		ImageView ss3 = (ImageView) vh.getView(R.id.ss3);
		ImageView ss4 = (ImageView) vh.getView(R.id.ss4);
		ImageView ss5 = (ImageView) vh.getView(R.id.ss5);
		// star is matched as exact text: "3" shows ss1 to ss3 and hides ss4 and ss5. Any other
		// value, such as "0" or "3.5", hides all five. A missing star key makes equals throw
		// NullPointerException.
		if (map.get("star").equals("1")) {
			ss1.setVisibility(View.VISIBLE);
			ss2.setVisibility(View.GONE);
			ss3.setVisibility(View.GONE);
			ss4.setVisibility(View.GONE);
			ss5.setVisibility(View.GONE);
		} else if (map.get("star").equals("2")) {
			ss1.setVisibility(View.VISIBLE);
			ss2.setVisibility(View.VISIBLE);
			ss3.setVisibility(View.GONE);
			ss4.setVisibility(View.GONE);
			ss5.setVisibility(View.GONE);
		} else if (map.get("star").equals("3")) {
			ss1.setVisibility(View.VISIBLE);
			ss2.setVisibility(View.VISIBLE);
			ss3.setVisibility(View.VISIBLE);
			ss4.setVisibility(View.GONE);
			ss5.setVisibility(View.GONE);
		} else if (map.get("star").equals("4")) {
			ss1.setVisibility(View.VISIBLE);
			ss2.setVisibility(View.VISIBLE);
			ss3.setVisibility(View.VISIBLE);
			ss4.setVisibility(View.VISIBLE);
			ss5.setVisibility(View.GONE);
		} else if (map.get("star").equals("5")) {
			ss1.setVisibility(View.VISIBLE);
			ss2.setVisibility(View.VISIBLE);
			ss3.setVisibility(View.VISIBLE);
			ss4.setVisibility(View.VISIBLE);
			ss5.setVisibility(View.VISIBLE);
		} else {
			ss1.setVisibility(View.GONE);
			ss2.setVisibility(View.GONE);
			ss3.setVisibility(View.GONE);
			ss4.setVisibility(View.GONE);
			ss5.setVisibility(View.GONE);
		}
	}


}
