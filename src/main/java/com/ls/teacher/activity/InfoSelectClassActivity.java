/*
 * Lists the signed-in teacher's classes and opens WriteInfoActivity for the tapped one.
 * setContentView1 from AllNav receives this activity as the AllActivity whose getData posts
 * "classlist" with the stored UserId. The reply fills the inherited list that the adapter was
 * built on, and a tapped row passes its "classid" on as an extra.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.study.adapter.InfoSelectClassAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoSelectClassActivity extends AllNav implements AllActivity {

	private InfoSelectClassAdapter adapter;
	private SharedPreXML xml = SharedPreXML.getIntenter();
	private ListView listView;
	ArrayList<HashMap<String, String>> li;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		this.setContentView1(R.layout.info_selectclass, "选择班级", this);
		listView = (ListView) findViewById(R.id.listView);
		// The adapter wraps the inherited list object itself, so getData must change that list in
		// place and call notifyDataSetChanged rather than assign a new list.
		adapter = new InfoSelectClassAdapter(this, list);
		listView.setAdapter(adapter);
		pull.setAutoRefresh(true);
		// classlist answers every class at once, so there is no load-more.
		pull.setPullLoadEnable(false);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(InfoSelectClassActivity.this,
						WriteInfoActivity.class);
				// Reads from li, the list parsed from the latest reply, not from the adapter's
				// list; the position only lines up while both hold the same rows.
				it.putExtra("classid", li.get(position).get("classid"));
				startActivity(it);
			}
		});

	}

	@Override
	public void getData() {
		String parameter[][] = { { "classlist" },
				{ "userid", xml.getString("UserId") } };
		http.addDialogSend(this, parameter, new SuceessValue() {
			@Override
			public void returnSuceess(String result) {
				pull.stopAllState();
				if (result != null) {

					Log.i("data***", result);
					li= JsonUtil.getArrayList(result);
					Log.i("解析的数据************",""+(li.isEmpty() ? null : li.get(0).get("classname")));

					// On page 1 the old rows are cleared first, so a refresh replaces them rather
					// than duplicating them. The result is parsed a second time for list, which
					// keeps it a separate object from li.
					if (page == 1) {
						list.clear();
					}

					list.addAll(JsonUtil.getArrayList(result));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

}
