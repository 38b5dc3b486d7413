/*
 * Renders course maps as mycourse_item rows: it colours each match of the current search keyword
 * in the course name, shows the student count and a cover, and opens ClassDetailActivity1 on a row
 * tap. setKey only stores the keyword, which takes effect when rows are next rendered.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ls.teacher.activity.ClassDetailActivity1;
import com.ls.teacher.activity.CourseDetail;
import com.ls.teacher.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

public class MycourseAdapter extends DataAdapter<HashMap<String,String>> {
	/**
	 * Empty by default. renderData treats setKey(null) as empty.
	 */
	private String keyword="";
	public MycourseAdapter(Context context,List<HashMap<String,String>> list) {
		super(context,list); 
	}
	
	public void setKey(String keyword){
		this.keyword=keyword;
	}
	
	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.jianjie,R.id.item,R.id.classbook_iv,
				R.id.classbookname,R.id.people_number};
	}
	
	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.mycourse_item);
	}
	
	@SuppressWarnings("unused")
	@Override
	public void renderData(final int positon, DataViewHolder vh) {
		final HashMap<String,String> map=getItemT(positon);
		String text = map.get("coursename");
		String key = keyword;
		if (text == null)
			text = "";
		if (key == null)
			key = "";
		ImageView book=(ImageView)vh.getView(R.id.classbook_iv);
		// highlight every occurrence of the search keyword in the course name
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// Pattern.quote makes the keyword literal, so characters such as . or ( match themselves,
		// and matching is case-sensitive. For coursename "Java and Java" and key "Java", the spans
		// cover 0–4 and 9–13.
		Pattern pattern = Pattern.compile(Pattern.quote(key));
		Matcher matcher = pattern.matcher(text);
		int start = 0;
		int end = 0;
		while (matcher.find()) {
			start = matcher.start();
			end = matcher.end();
			// Each match gets a new span object because setting the same span object again would
			// move it rather than add a second.
			ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF5D5E);
			builder.setSpan(redSpan, start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		setTextView(R.id.classbookname,  builder);
		// A missing studentsum shows as 学习人数(null).
		setTextView(R.id.people_number, "学习人数("+map.get("studentsum")+")");
		
		// coursecover is bound as given, with no Confign.Confign_WEB_PRE prefix, so it must already be a full
		// URL; null or empty uses the book01 placeholder.
		if(map.get("coursecover") == null || map.get("coursecover").equals("")){
			book.setImageResource(R.drawable.book01);
		}else{
			x.image().bind(book,map.get("coursecover"));
		}
		ImageButton jianjie=(ImageButton) vh.getView(R.id.jianjie);
		jianjie.setVisibility(View.GONE);
		jianjie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, CourseDetail.class);
				intent.putExtra("courseid", map.get("courseid"));
				intent.putExtra("chapterid", map.get("defchapterid"));
				mContext.startActivity(intent);
			}
		});
		RelativeLayout item=(RelativeLayout) vh.getView(R.id.item);
		// The row tap passes only courseid. map is final, so the listener reads this position's
		// map.
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 课程详情
				Intent intent=new Intent(mContext, ClassDetailActivity1.class);
				intent.putExtra("courseid", map.get("courseid"));
				mContext.startActivity(intent);
			}
		});
	}

}
