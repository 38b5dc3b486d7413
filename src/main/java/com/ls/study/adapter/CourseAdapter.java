/*
 * Lists courses as course_all_item rows: each row shows a cover image, the course name with every
 * occurrence of the search keyword colored, the learner count, and a button whose look depends on
 * whether the course was bought. Tapping the button opens the SurePay screen for that course
 * whatever its purchase state. The keyword is set through setKey and read on each render, so rows
 * take a new keyword only when they are drawn again.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ls.study.util.SharedPreXML;
import com.ls.study.util.XUtilHttp;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.SurePay;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

public class CourseAdapter extends DataAdapter<HashMap<String, String>>
{

	private XUtilHttp http = XUtilHttp.getIntenter();// 网络请求工具类
	private SharedPreXML xml = SharedPreXML.getIntenter();// share缓存类
	private String keyword = "";// 字体变色

	public CourseAdapter(Context c, List<HashMap<String, String>> list)
	{
		super(c, list);
	}

	/**
	 * 设置关键字
	 * 
	 * @param key
	 */
	public void setKey(String key)
	{
		keyword = key;
	}

	@Override
	public int[] getFindViewByIDs()
	{
		return new int[] { R.id.image, R.id.desc, R.id.title, R.id.introduce };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh)
	{
		return getResourceView(R.layout.course_all_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh)
	{
		final HashMap<String, String> map = getItemT(position);
		String courseName = map.get("coursename");
		// A null name or keyword is turned into an empty string so the pattern and matcher below
		// never receive null.
		String key = keyword;
		if (courseName == null)
			courseName = "";
		if (key == null)
			key = "";
		// 字体变色
		SpannableStringBuilder style = new SpannableStringBuilder(courseName);
		// Pattern.quote makes the keyword match literally, so characters such as "." or "+" are
		// not treated as regex operators. Example: name "Java基础Java" with key "Java" yields spans
		// [0,4) and [6,10).
		Pattern p = Pattern.compile(Pattern.quote(key));
		Matcher m = p.matcher(courseName);
		while (m.find())
		{
			int start = m.start();
			int end = m.end();
			// Each match gets its own span in the opaque ARGB color 0xffff5d5e;
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at its
			// edges.
			ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xffff5d5e);
			style.setSpan(greenSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setTextView(R.id.title, style);
		setTextView(R.id.desc, "学习人数(" + map.get("studentsum") + ")");
		final Button introduce = (Button) vh.getView(R.id.introduce);
		x.image().bind((ImageView) vh.getView(R.id.image), map.get("coursecover"));
		// Only the exact string "1" counts as bought; any other value, including a missing key,
		// shows the drawable-backed button with empty text. Both branches set background and text
		// so a recycled row does not keep the other state.
		if ("1".equals(map.get("type")))// 已经购买
		{
			introduce.setBackgroundColor(Color.parseColor("#00000000"));
			introduce.setText("已购买");
		} else
		// 未购买
		{
			introduce.setBackgroundResource(R.drawable.course_item_btn);
			introduce.setText("");
		}
		// A new listener is attached on every render, replacing the one from the row's previous
		// item, and the final map captured here supplies this row's course id.
		introduce.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, SurePay.class);
				intent.putExtra("courseid", map.get("courseid"));
				Log.i("所有课程列表courseid***", map.get("courseid"));
				mContext.startActivity(intent);
			}
		});

	}
}
