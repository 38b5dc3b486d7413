/*
 * Shows one sign_record_item row per string map: the sign time and user name go into text views,
 * and the sign view shows a signed or unsigned label with its own colour, chosen by the "issigned"
 * value.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("rawtypes")
public class SignRecordAdapter extends DataAdapter<HashMap<String, String>> {

	public SignRecordAdapter(Context mContext,
			List<HashMap<String, String>> mData) {
		super(mContext, mData);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.time, R.id.sign, R.id.name };
	}

	@Override
	public View getLayout(int position, DataViewHolder holder) {
		return getResourceView(R.layout.sign_record_item);
	}

	@Override
	public void renderData(int position, DataViewHolder holder) {
		HashMap<String, String> map = getItemT(position);
		setTextView(R.id.time, map.get("signtime"));
		setTextView(R.id.name, map.get("username"));

		TextView sign = (TextView) holder.getView(R.id.sign);
		// Calling equals on the literal "1" means a missing or null "issigned" value falls to the
		// unsigned branch rather than throwing. Only exactly "1" counts as signed, and it gets
		// text colour #00b33b, while every other case gets #fe543b.
		if ("1".equals(map.get("issigned"))) {
			sign.setText("已签到");
			sign.setTextColor(Color.parseColor("#00b33b"));
		} else {
			sign.setText("未签到");
			sign.setTextColor(Color.parseColor("#fe543b"));
		}
	}
}
