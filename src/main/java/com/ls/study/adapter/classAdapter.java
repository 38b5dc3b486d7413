/*
 * Renders class rows from string maps, showing the class name, teacher, learner count, collected
 * registration fee and a cover image. A bundled drawable stands in when there is no cover URL.
 * Each row has three buttons that act on that row's map. xinxi asks the ClassFragment's main to
 * select a page by classid, and shangke and student open Knowledge and StudentActivity with the
 * class, course and default chapter ids. setCourse must be called before any xinxi click, since
 * course starts as null.
 */
package com.ls.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ls.study.fragment.ClassFragment;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.StudentActivity;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

/**
 * 课程adapter
 * 
 */
public class classAdapter extends DataAdapter<HashMap<String, String>> {

	/**
	 * Set only through setCourse and read only in the xinxi click.
	 */
	private ClassFragment course;

	public classAdapter(Context c, List<HashMap<String, String>> list) {
		super(c, list);
	}

	public void setCourse(ClassFragment cl) {
		course = cl;
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.xinxi, R.id.classbook_iv, R.id.classbookname,
				R.id.teachername, R.id.people_number, R.id.shangke,
				R.id.student, R.id.tv_sum_fee };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh) {
		return getResourceView(R.layout.class_item);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		final HashMap<String, String> map = getItemT(position);
		setTextView(R.id.classbookname, map.get("classname"));
		setTextView(R.id.teachername, map.get("teacher"));
		setTextView(R.id.people_number, "学习人数" + map.get("studsum"));
		// A fee of "50" shows "已收报名费:(50)元". A missing key is concatenated as "null".
		setTextView(R.id.tv_sum_fee, "已收报名费:(" + map.get("RegistrationFee") + ")元");
		ImageView bookImg = (ImageView) vh.getView(R.id.classbook_iv);
		// A null or empty cover URL shows the placeholder. Any other value is loaded by xUtils.
		if (map.get("coursecover") == null || map.get("coursecover").equals("")) {
			bookImg.setImageResource(R.drawable.shujiyefengmian);
		} else {
			x.image().bind(bookImg, map.get("coursecover"));
		}
		ImageButton xinxi = (ImageButton) vh.getView(R.id.xinxi);
		ImageButton shangke = (ImageButton) vh.getView(R.id.shangke);
		ImageButton student = (ImageButton) vh.getView(R.id.student);
		// Listeners are set again on every render and capture this row's map, so a recycled view
		// acts on the row it now shows.
		xinxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				course.main.selectIndexPage(map.get("classid"));
			}
		});
		shangke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens Knowledge with this row's class, course and default chapter ids, plus type
				// and types "2".
				Intent intent = new Intent(mContext, Knowledge.class);
				intent.putExtra("classid", map.get("classid"));
				intent.putExtra("courseid", map.get("courseid"));
				intent.putExtra("chapterid", map.get("defchapterid"));
				intent.putExtra("type", "2");
				intent.putExtra("types", "2");
				mContext.startActivity(intent);
			}
		});
		student.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gets the same three ids as Knowledge, but no type extras.
				Intent intent = new Intent(mContext, StudentActivity.class);
				intent.putExtra("classid", map.get("classid"));
				intent.putExtra("courseid", map.get("courseid"));
				intent.putExtra("chapterid", map.get("defchapterid"));
				Log.i("进入前学生列表classid***",map.get("classid"));
				mContext.startActivity(intent);
			}
		});
	}
}
