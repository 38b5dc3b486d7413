/*
 * Shows each handout map as a myjiangyi_item row with LeTitle as the name and a server cover
 * image, and logs the full cover URL before binding.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ls.study.confign.Confign;
import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class MyJiangyiAdapter extends DataAdapter<HashMap<String, String>> {

	public MyJiangyiAdapter(Context context, List<HashMap<String, String>> list) {
		super(context, list);

	}

	@Override
	public int[] getFindViewByIDs() {
		// Only the cover and name views are listed, the two that renderData sets.
		return new int[] { R.id.image, R.id.name};
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.myjiangyi_item);
	}

	@Override
	public void renderData(int positon, DataViewHolder vh) {
		HashMap<String, String> map = getItemT(positon);
		setTextView(R.id.name, map.get("LeTitle"));
		// The joined URL is logged even when ReUrl is null, and then the logged text ends in null.
		Log.i("Confign.Confign_WEB_PRE+", Confign.Confign_WEB_PRE+map.get("ReUrl"));
		// Null or empty ReUrl falls back to the bundled cover drawable; otherwise ReUrl is a path
		// appended to Confign.Confign_WEB_PRE.
		if (map.get("ReUrl") != null&&!map.get("ReUrl").equals("")) {
			x.image().bind((ImageView) vh.getView(R.id.image),Confign.Confign_WEB_PRE+ map.get("ReUrl"));
		} else {
			setImage(R.id.image, R.drawable.shujiyefengmian);
		}

	}

}
