/*
 * Lists picture items, each with a checkbox, and records which are ticked by id and by name so
 * that BuzhiID and BuzhiName can return comma-joined selections. Tick state lives in two
 * insertion-ordered maps that persist across renderData calls. setCheck only switches checkbox
 * visibility and redraws.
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

public class PictureAdapter extends DataAdapter<HashMap<String, String>> {
	private boolean showCheck = false;
	private String opt = "";
	private String names = "";
	/**
	 * Keyed by item id. An unticked item keeps its key with the value false, so LinkedHashMap
	 * order follows each id's first toggle.
	 */
	private HashMap<String, Boolean> checknum = new LinkedHashMap<String, Boolean>();
	/**
	 * Keyed by name, so two items with the same name share one entry and the later toggle decides
	 * it.
	 */
	private HashMap<String, Boolean> checkname = new LinkedHashMap<String, Boolean>();

	public PictureAdapter(Context context, List<HashMap<String, String>> list) {
		super(context, list);
	}

	public void setCheck(boolean showCheck) {
		this.showCheck = showCheck;
		this.notifyDataSetChanged();
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.image, R.id.desc, R.id.title, R.id.check };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.picture_item);
	}

	@Override
	public void renderData(final int position, DataViewHolder vh) {
		final CheckBox check=(CheckBox) vh.getView(R.id.check);
		final HashMap<String, String> map = getItemT(position);
		setTextView(R.id.desc, "学习人数" + map.get("students"));
		setTextView(R.id.title, map.get("name"));
		x.image().bind((ImageView) vh.getView(R.id.image), map.get("coverurl"));

		// The listener is replaced before setChecked because setChecked fires whichever listener
		// is attached. Replacing it first makes the restored value go under this row's id and
		// name.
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
		// An id that was never toggled gives null, which Boolean.TRUE.equals turns into false.
		check.setChecked(Boolean.TRUE.equals(checknum.get(map.get("id"))));

		if (showCheck) {
			((CheckBox) vh.getView(R.id.check)).setVisibility(View.VISIBLE);
		} else {
			((CheckBox) vh.getView(R.id.check)).setVisibility(View.GONE);
		}

	}

	/**
	 * Joins checked ids with commas in the order first ticked. For ids 7 and 9, opt
	 * becomes ",7,9" and "7,9" is returned. With nothing checked, "" is returned.
	 */
	public String BuzhiID() {
		opt = "";
		@SuppressWarnings("rawtypes")
		Iterator iter = checknum.entrySet().iterator(); // 获得map的Iterator
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter
					.next();
			if (entry.getValue()) {
				opt = opt + "," + entry.getKey();
			}
		}
		return "".equals(opt) ? opt : opt.substring(1, opt.length());
	}

	public String BuzhiName() {
		// Joins names the same way BuzhiID joins ids: ticked names A and B give "A,B", and nothing
		// ticked gives "".
		names = "";
		@SuppressWarnings("rawtypes")
		Iterator iter = checkname.entrySet().iterator(); // 获得map的Iterator
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter
					.next();
			if (entry.getValue()) {
				names = names + "," + entry.getKey();
			}
		}
		return "".equals(names) ? names : names.substring(1, names.length());
	}

}
