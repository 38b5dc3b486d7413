/*
 * Lists the current day's handouts for the class given by the classid extra and opens a tapped
 * row's lesson in ShangkeActivity. setupView runs initView, initContent and initData in that
 * order: initContent uses the views found first, and initData sends the classid that initContent
 * reads. initData posts classhandoutDetail with the class code, the stored UserId and today's
 * date, then parses the response with Gson and hands its result list to the adapter. The title bar
 * offers a back button and one that opens AlljyActivity for the same class.
 */
package com.ls.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.adapter.JrjyAdapter;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClasshandoutDetailEntity;
import com.ls.study.entity.ClasshandoutDetailListEntity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 今日讲义
 * 
 */
public class JrjyActivity extends BaseNewActivity {

	private XUtilHttp http = XUtilHttp.getIntenter();
	private SharedPreXML xml = SharedPreXML.getIntenter();
	private ImageView title_fanhui;
	private TextView title_textview;
	private ListView listView;
	private JrjyAdapter adapter;
	private ImageView title_alljy;

	private String classid;

	/**
	 * Starts empty so the adapter has a list before data arrives; each response replaces this
	 * reference and gives the new list to the adapter through setOblist.
	 */
	List<ClasshandoutDetailListEntity> oblist = new ArrayList<ClasshandoutDetailListEntity>();

	/**
	 * Stays null until the first response parses; row taps read lesson ids from its result list,
	 * the same list the adapter shows.
	 */
	private ClasshandoutDetailEntity classhandoutDetailEntity;

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
		initData();

	}

	private void initView() {
		title_fanhui = getImageView(R.id.title_fanhui);
		title_textview = getTextView(R.id.title_textview);
		listView = (ListView) findViewById(R.id.listView);
		title_alljy = getImageView(R.id.title_alljy);
	}

	private void initContent() {
		if (getIntent().getExtras() != null) {
			classid = getIntent().getExtras().getString("classid");

		} else {
			// Without extras classid is empty, and that empty value is logged, passed to
			// AlljyActivity and sent as ClassCode.
			classid = "";
		}
		title_textview.setText("今日讲义");
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adapter = new JrjyAdapter(this, oblist);
		listView.setAdapter(adapter);

		// 全部讲义
		title_alljy.setVisibility(View.VISIBLE);
		title_alljy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JrjyActivity.this, AlljyActivity.class);
				intent.putExtra("classid", classid);
				startActivity(intent);

			}
		});

		Log.i("classid***", classid);

		// 点击一条讲义信息的时候
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(JrjyActivity.this, ShangkeActivity.class);
				// position indexes the parsed result list directly, which matches the adapter rows
				// because both come from the same response.
				intent.putExtra("LessonsID",
						classhandoutDetailEntity.getResult().get(position)
								.getLessonsID());
				startActivity(intent);
			}
		});

	}

	private void initData() {
		Log.i("getCurrentTime()***", getCurrentTime());
		Log.i("yonghu***", xml.getString("UserId"));
		Log.i("classid", classid);
		// ClickTime carries the device's current date from getCurrentTime in yyyyMMdd form.
		String[][] param = { { "classhandoutDetail" }, { "ClassCode", classid },
				{ "userid", xml.getString("UserId") },
				{ "ClickTime", getCurrentTime() } };

		http.addAllSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String result) {

				if (result != null) {
					Log.i("jrjydata***", result);
					classhandoutDetailEntity = new Gson().fromJson(result,
							ClasshandoutDetailEntity.class);
					if (classhandoutDetailEntity != null) {
						// setOblist is needed because the adapter was built with the earlier list
						// object, which this reassignment does not change.
						oblist = classhandoutDetailEntity.getResult();

						adapter.setOblist(oblist);

						adapter.notifyDataSetChanged();
					}
				}

			}
		});
	}

	@Override
	public void setModel() {
	}

	@Override
	public void setContent() {
		setContentView(R.layout.jrjy_activity);

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	/**
	 * 
	 * 
	 * 功能描述：对获取当前系统时间的封装
	 * 
	 * @return 返回字符串类型日期（yyyyMMdd）
	 */

	public String getCurrentTime() {

		// A new formatter is built on every call, so no SimpleDateFormat instance is shared; the
		// pattern gives eight digits, year then month then day, with no separators, in the
		// device's default time zone.
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

		Date curDate = new Date(System.currentTimeMillis());

		String str = formatter.format(curDate);

		return str;

	}

}
