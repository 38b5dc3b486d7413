/*
 * Shows the students of one class who fall into a single grade band for one homework, loaded from
 * the server and optionally filtered by name. onCreate reads the grade label, class id and
 * homework id from the launching Intent. initData then maps the label to a band number and posts
 * the "fenbu_people" request, and each reply replaces the list and its adapter. The magnifier
 * button stores the typed name in Name and reruns initData with the same class, homework and band.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.HomeworkDetaiAdapter;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeworkdetailActivity extends Activity {
	private TextView texttitle;// 标题
	private ImageView title_fanhui;
	private ListView listView;
	private HomeworkDetaiAdapter adapter;
	private ImageView fdj;
	private String dengji;
	private int dengJiNum;
	private EditText search_et;// 搜索人名
	private String ClassID, HWId,number;
	private SharedPreXML xml = SharedPreXML.getIntenter();
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	public XUtilHttp http = XUtilHttp.getIntenter();
	/**
	 * Name filter sent with every request; "1" is sent at first and again whenever the search box
	 * is empty.
	 */
	private String Name = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homeworkdetail_activity);
		initView();
		// initContent must run before initData because it fills dengji, ClassID and HWId, which
		// initData reads. A missing extra for those three becomes "" instead of null, so the
		// equals calls in initData don't throw.
		initContent();
		initData();
	}

	private void initView() {
		texttitle = (TextView) findViewById(R.id.title_textview);
		title_fanhui = (ImageView) findViewById(R.id.title_fanhui);
		listView = (ListView) findViewById(R.id.homeworkdetaillistView);
		fdj = (ImageView) findViewById(R.id.fdj);
		search_et = (EditText) findViewById(R.id.search_et);
	}

	private void initContent() {
		if (getIntent().getStringExtra("dengji") == null) {
			dengji = "";
		} else {
			dengji = getIntent().getStringExtra("dengji");
		}
		if (getIntent().getStringExtra("ClassID") == null) {
			ClassID = "";
		} else {
			ClassID = getIntent().getStringExtra("ClassID");
		}
		if (getIntent().getStringExtra("HWId") == null) {
			HWId = "";
		} else {
			HWId = getIntent().getStringExtra("HWId");
		}
		number=getIntent().getStringExtra("number");
		texttitle.setTextSize(18);
		texttitle.setText("第" + number + "次作业" + "-" + dengji + "人数");
		
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		fdj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!search_et.getText().toString().equals("")&&search_et.getText().toString()!=null){
					Name=search_et.getText().toString();
				}else{
					Name="1";
				}
				initData();
			}
		});

	}

	public void initData() {
		// Only these five labels set a band. Any other label, such as "", leaves dengJiNum at its
		// previous value, which is 0 on the first call, so the request carries "0".
		if (dengji.equals("优秀")) {
			dengJiNum = 1;
		}
		if (dengji.equals("良好")) {
			dengJiNum = 2;
		}
		if (dengji.equals("中等")) {
			dengJiNum = 3;
		}
		if (dengji.equals("及格")) {
			dengJiNum = 4;
		}
		if (dengji.equals("不及格")) {
			dengJiNum = 5;
		}

		// The first row holds only the action name and the rest are key/value pairs; for example,
		// the label "良好" gives {"dengji","2"}.
		String parameter[][] = { { "fenbu_people" }, { "ClassID", ClassID },
				{ "HWId", HWId }, { "dengji", dengJiNum + "" },{"Name",Name} };
		http.addDialogSend(HomeworkdetailActivity.this, parameter,
				new SuceessValue() {

					@Override
					public void returnSuceess(String result) {
						Log.i("ssssss", ClassID + "   " + HWId + "    " + Name
								+ "  " + dengji);
						Log.i("ssssss", result);
						if (result != null) {
							// Each reply builds a fresh adapter over the newly parsed list, so a
							// search replaces the rows instead of appending to them.
							list = JsonUtil.getArrayList(result);
							adapter = new HomeworkDetaiAdapter(
									HomeworkdetailActivity.this, list);
							listView.setAdapter(adapter);
						}
					}
				});

	}

}
