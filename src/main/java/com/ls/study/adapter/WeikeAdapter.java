/*
 * Binds micro-course rows, showing a cover image, a title and a learner count from string maps,
 * with optional checkboxes, and collects the ticked rows. Each toggle of a row's checkbox records
 * that row's id and name as true or false in two insertion-ordered maps. BuzhiID and BuzhiName
 * then join the keys marked true with commas. setCheck shows or hides every checkbox and refreshes
 * the list. Tick state lives in the adapter, not in the views, so it outlasts row recycling.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * 微课adapter
 * 
 */
public class WeikeAdapter extends DataAdapter<HashMap<String, String>> {
	/**
	 * Read only in renderData, so a change needs the notifyDataSetChanged that setCheck makes.
	 */
	private boolean showCheck = false;
	/**
	 * Hold the last joined results; each Buzhi call resets its own field before rebuilding it.
	 */
	private String opt = "";
	private String names = "";
	/**
	 * checknum is keyed by the row's "id" and checkname by its "name". Unticking stores false
	 * rather than removing the key, so a key keeps the position of its first tick. Rows that share
	 * a name share one checkname entry.
	 */
	private HashMap<String, Boolean> checknum = new LinkedHashMap<String, Boolean>();
	private HashMap<String, Boolean> checkname = new LinkedHashMap<String, Boolean>();

	public WeikeAdapter(Context c, List<HashMap<String, String>> list) {
		super(c, list);
	}

	public void setCheck(boolean check) {
		showCheck = check;
		notifyDataSetChanged();
	}

	@Override
	public int[] getFindViewByIDs() {
		// The image and check ids are read back through vh in renderData.
		return new int[] { R.id.image, R.id.desc, R.id.title, R.id.check };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.weike_item);
	}

	@Override
	public void renderData(final int position, DataViewHolder vh) {
		final CheckBox check = (CheckBox) vh.getView(R.id.check);
		final HashMap<String, String> map = getItemT(position);
		setTextView(R.id.desc, "学习人数" + map.get("students"));
		setTextView(R.id.title, map.get("name"));
		x.image().bind((ImageView) vh.getView(R.id.image), map.get("coverurl"));

		// The listener is replaced on every bind, so it always writes the keys of the row now
		// shown.
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (check.isChecked()) {
					checknum.put(map.get("id"), true);
					checkname.put(map.get("name"), true);
				} else {
					checknum.put(map.get("id"), false);
					checkname.put(map.get("name"), false);
				}
			}
		});
		// The listener is attached before this call, so a state change here records this row's
		// keys, not those of the row the recycled view showed before. A row never ticked reads
		// null and shows unticked.
		check.setChecked(Boolean.TRUE.equals(checknum.get(map.get("id"))));
		if (showCheck) {
			((CheckBox) vh.getView(R.id.check)).setVisibility(View.VISIBLE);
		} else {
			((CheckBox) vh.getView(R.id.check)).setVisibility(View.GONE);
		}
	}

	/**
	 * Joins the ids marked true with commas, in the order first ticked, e.g. ids 3 and 7 give
	 * ",3,7", returned as "3,7".
	 */
	public String BuzhiID() {
		// The reset stops a second call from appending to the previous result.
		opt = "";
		Iterator<Map.Entry<String, Boolean>> iter = checknum.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Boolean> entry = iter.next();
			if (entry.getValue() == true) {
				opt += "," + entry.getKey();
			}
		}
		// An empty opt (nothing ticked) is returned as it is.
		return "".equals(opt) ? opt : opt.substring(1, opt.length());
	}

	/**
	 * Builds the same comma-joined list as BuzhiID, but from checkname. For example, ticking A and
	 * then B gives "A,B". Nothing ticked gives "".
	 */
	public String BuzhiName() {
		names = "";
		Iterator<Map.Entry<String, Boolean>> iter = checkname.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Boolean> entry = iter.next();
			if (entry.getValue() == true) {
				names += "," + entry.getKey();
			}
		}
		return "".equals(names) ? names : names.substring(1, names.length());
	}
}
