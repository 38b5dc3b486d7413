/*
 * Shows videos as vedio_item rows with a cover image, title, student count and a checkbox whose
 * visibility is switched by setCheck. Checkbox changes are recorded in two insertion-ordered maps,
 * one keyed by the item's "id" and one by its "name". BuzhiID and BuzhiName read those maps to
 * build comma-joined lists of the currently checked entries.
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

public class VedioAdapter extends DataAdapter<HashMap<String, String>> {

	/**
	 * When false, every row's checkbox is GONE, but checks already recorded stay in the maps.
	 */
	private boolean showCheck = false;

	public VedioAdapter(Context mContext, List<HashMap<String, String>> mData) {
		super(mContext, mData);
	}

	/**
	 * notifyDataSetChanged re-renders the rows so the new checkbox visibility shows at once.
	 */
	public void setCheck(boolean check) {
		showCheck = check;
		notifyDataSetChanged();
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.image, R.id.desc, R.id.title, R.id.check };
	}

	@Override
	public View getLayout(int position, DataViewHolder holder) {
		return getResourceView(R.layout.vedio_item);
	}

	@Override
	public void renderData(int position, DataViewHolder holder) {
		final CheckBox check = (CheckBox) holder.getView(R.id.check);
		final HashMap<String, String> map = getItemT(position);
		setTextView(R.id.desc, "学习人数" + map.get("students"));
		setTextView(R.id.title, map.get("name"));
		x.image().bind((ImageView) holder.getView(R.id.image),
				map.get("coverurl"));
		// The listener is swapped in before setChecked below. Then the change fired by setChecked
		// is recorded under this row's id and name, and not under the previous item of a reused
		// view. The listener writes the value it reads back from the box, so unchecking stores
		// false instead of removing the key.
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
		// An id that was never recorded gives null here, which Boolean.TRUE.equals treats as
		// unchecked.
		check.setChecked(Boolean.TRUE.equals(checknum.get(map.get("id"))));
		if (showCheck) {
			((CheckBox) holder.getView(R.id.check)).setVisibility(View.VISIBLE);
		} else {
			((CheckBox) holder.getView(R.id.check)).setVisibility(View.GONE);
		}
	}

	private String opt = "";
	private String names = "";
	/**
	 * With LinkedHashMap, entries come out in the order their keys were first put. Putting an
	 * existing key again keeps its place, so an id that was ticked, unticked and then ticked again
	 * keeps its first position. The name map is keyed by name, so two videos with the same name
	 * share one entry.
	 */
	private HashMap<String, Boolean> checknum = new LinkedHashMap<String, Boolean>();
	private HashMap<String, Boolean> checkname = new LinkedHashMap<String, Boolean>();

	/**
	 * Returns the ticked ids joined by commas in the order first ticked, e.g. ids 7 and 9 give
	 * "7,9". With no tick it returns "".
	 */
	public String BuzhiID() {
		// opt is cleared first, so each call builds the list from scratch.
		opt = "";
		Iterator<Map.Entry<String, Boolean>> iter = checknum.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Boolean> entry = iter.next();
			if (entry.getValue()) {
				opt += ("," + entry.getKey());
			}
		}
		// For checked ids 7 and 9, the loop builds ",7,9" and substring(1) drops the leading
		// comma. With nothing checked, opt stays "" and is returned as is.
		return "".equals(opt) ? opt : opt.substring(1, opt.length());

	}

	/**
	 * Same as BuzhiID, but over names.
	 */
	public String BuzhiName() {
		// names is reset at the start of each call, just as opt is in BuzhiID.
		names = "";
		Iterator<Map.Entry<String, Boolean>> iter = checkname.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Boolean> entry = iter.next();
			if (entry.getValue()) {
				names += ("," + entry.getKey());
			}
		}
		return "".equals(names) ? names : names.substring(1, names.length());

	}
}
