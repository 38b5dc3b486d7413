/*
 * Shows the paged sign-in records of one class in a list and, when opened from SignGesture, a
 * countdown panel. Records arrive through getData. The list, page and pull fields are not declared
 * here. The panel views sit in static fields so that the static setTime can reach them.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ls.study.adapter.SignRecordAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.TimeTextView;

public class SignRecord extends AllNav implements AllActivity{

	private ListView listView;
	private SignRecordAdapter adapter;
	private XUtilHttp http = XUtilHttp.getIntenter();
	private String classid;
	/**
	 * Static so setTime can use it; setTime only works after onCreate has assigned these views.
	 */
	private static RelativeLayout qd_time_rl;
	static TimeTextView mEndTimeTV;
	private String from = "";
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.sign_record,"签到",this);
		qd_time_rl = (RelativeLayout) findViewById(R.id.qd_time_rl);
		mEndTimeTV = (TimeTextView) findViewById(R.id.end_time_tv);
		qd_time_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
			}
		});
		listView = (ListView) findViewById(R.id.listView);
		adapter = new SignRecordAdapter(this, list);
		listView.setAdapter(adapter);
		
		Intent intent = getIntent();
		from = intent.getStringExtra("from");
		classid = intent.getStringExtra("classid");
		// A missing extra becomes an empty string so the equals check below cannot throw.
		// SignGesture's back button sends no from, so that path hides the panel.
		if(intent.getStringExtra("from")==null){
			from = "";
		}else{
			from = intent.getStringExtra("from");
		}
		if(from.equals("SignGesture")){
			qd_time_rl.setVisibility(View.VISIBLE);
			setTime();
		}else{
			qd_time_rl.setVisibility(View.GONE);
		}
		pull.startRefresh();
	}
	
	public static void setTime(){
		qd_time_rl.setVisibility(View.VISIBLE);
		mEndTimeTV.setTimes("2015-02-03 15:11:00", "2015-02-01 15:10:00");
		mEndTimeTV.setObject(qd_time_rl);
	}
	
	@Override
	public void getData() {
		// With page 1 the reply replaces the list, and any other page appends to it.
		String[][] params = { { "signrecords" }, { "classid", classid }, { "pageno", page + "" } };
		http.addSend(params, new SuceessValue() {
			
			@Override
			public void returnSuceess(String json) {
				// The pull state is stopped even when the reply is null, which leaves the list as
				// it was.
				pull.stopAllState();
				if(json!=null){
					if(page==1){
						list.clear();
					}
					list.addAll(JsonUtil.getArrayList(json));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	public void mainClick(View view){
		Intent intent = new Intent(SignRecord.this,SignGesture.class);
		intent.putExtra("classid", classid);
		startActivity(intent);
		finish();
	}
}
