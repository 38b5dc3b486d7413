/*
 * Renders message maps as news_item rows with a publish time, a content preview, a type label with
 * its colour and icon, and the title. The publish time shows as the time of day for today's
 * messages and as the date otherwise. Tapping open_desc opens NewsDetail with the row's msgId.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.teacher.activity.NewsDetail;
import com.ls.teacher.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsAdapter extends DataAdapter<HashMap<String, String>> {

	public NewsAdapter(Context context, List<HashMap<String, String>> list) {
		super(context, list);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.biao, R.id.time, R.id.desc, R.id.title,
				R.id.open_desc, R.id.news, R.id.time_bg };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.news_item);
	}

	@Override
	public void renderData(final int positon, DataViewHolder vh) {
		final HashMap<String, String> map = getItemT(positon);
		String timestring = null, date = null;
		ImageView time_bg = (ImageView) vh.getView(R.id.time_bg);

		// pubtime must start with a yyyy-MM-dd date. A value shorter than 10 characters skips this
		// block, leaving time and time_bg untouched.
		if (map.get("pubtime") != null && !map.get("pubtime").equals("")
				&& map.get("pubtime").length() >= 10) {
			timestring = map.get("pubtime");
			date = map.get("pubtime").substring(0, 10);
			// messages from today that carry a time show only the time of day
			if (date.equals(getCurrentTime()) && timestring.length() > 11) {
				// Takes everything after index 11, past the date and its separator, so a value
				// laid out as yyyy-MM-dd HH:mm:ss yields HH:mm:ss.
				setTextView(R.id.time,
						timestring.substring(11, timestring.length()).toString());
				time_bg.setImageResource(R.drawable.jintian);
			} else {
				setTextView(R.id.time, date);
				time_bg.setImageResource(R.drawable.nianyueri);
			}
		}
		TextView desc = (TextView) vh.getView(R.id.desc);
		// content must be present because toString is called on it. Text starting with < is shown
		// as the label 图片, and otherwise every </br> is removed.
		String content = map.get("content").toString();
		if (map.get("content").toString().startsWith("<")) {
			desc.setText("图片");

		} else {
			if (content.indexOf("</br>") != -1) {
				desc.setText(content.replace("</br>", ""));
			} else {
				desc.setText((map.get("content").toString()));
			}
		}
		TextView news = (TextView) vh.getView(R.id.news);
		ImageView biao = (ImageView) vh.getView(R.id.biao);
		// type codes other than 1, 2 and 3 leave the label and icon unchanged, and a missing type
		// makes equals throw.
		if (map.get("type").equals("1")) {
			news.setText("通知");
			news.setTextColor(0xFFFFCAAA);
			biao.setImageResource(R.drawable.tongzhitu);
		} else if (map.get("type").equals("2")) {
			news.setText("任务");
			news.setTextColor(0xFFFA5539);
			biao.setImageResource(R.drawable.renwutu);
		} else if (map.get("type").equals("3")) {
			news.setText("答疑");
			news.setTextColor(0xFFFA5539);
			biao.setImageResource(R.drawable.dayi);
		}
		setTextView(R.id.title, map.get("title"));
		View openDesc = vh.getView(R.id.open_desc);
		openDesc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewsDetail.class);
				intent.putExtra("msgId", map.get("msgId"));
				mContext.startActivity(intent);
			}
		});
	}

	public String getCurrentTime() {
		// Gives today's date in the device's default time zone, in the same yyyy-MM-dd form as
		// pubtime's first ten characters, so the two compare as plain strings.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);

	}

}
