/*
 * Lists the user's classes and opens the sign-in record for the class that is tapped. The screen
 * relies on the list, pull and http members it inherits. getData asks for classlist with the
 * stored UserId, and its callback refills list and refreshes the adapter. The item click reads
 * rows back by position to pass a classid to SignRecord.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.study.adapter.QiandaoAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 签到
 * */
public class QiandaoActivity extends AllNav implements AllActivity{
	
	private ListView listView;
	private QiandaoAdapter adapter;
	private SharedPreXML xml = SharedPreXML.getIntenter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.qiandaoliebiao, "签到", this);
		listView = (ListView) findViewById(R.id.qiandaoliebiao_listView);
		
		// The adapter wraps the inherited list itself, so getData changes rows by editing that
		// list in place and then calling notifyDataSetChanged.
		adapter = new QiandaoAdapter(this, list);
		listView.setAdapter(adapter);

		pull.setAutoRefresh(true);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				intent = new Intent(QiandaoActivity.this,SignRecord.class);
				intent.putExtra("classid", list.get(position).get("classid"));
				startActivity(intent);
			}
		});
	}

	@Override
	public void getData() {
		String[][]param;
		param = new String[][]{{"classlist"},{"userid",xml.getString("UserId")}};
		http.addDialogSend(this, param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				
				// The pull state is stopped before the null check, so a null reply still ends the
				// refresh.
				pull.stopAllState();
				
				if(data != null){
					Log.i("data***", data);
					// li is parsed only to log the first class name; the rows shown are parsed
					// again below.
					ArrayList<HashMap<String,String>>li = JsonUtil.getArrayList(data);
					if(!li.isEmpty())
						Log.i("解析的数据************",""+li.get(0).get("classname"));
					
					// classlist sends every class at once, so each reply replaces the list.
					list.clear();
					list.addAll(JsonUtil.getArrayList(data));
					adapter.notifyDataSetChanged();
				}
			}
		});
	
	}

}
