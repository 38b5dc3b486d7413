/*
 * Shows the user's handouts in a grid backed by the inherited list, loaded page by page through
 * getData. Tapping a cell opens EveryjiangliebiaoActivity with that row's title and lesson id.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ls.study.adapter.MyJiangyiAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;

/**
 * 我的讲义
 */
public class MyJiangyiActivity extends AllNav implements AllActivity {

	private MyJiangyiAdapter adapter;

	private GridView gridview;

	
	private SharedPreXML xml = SharedPreXML.getIntenter();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.myjiangyi_activity, "讲义", this);
		// 获取列表
		gridview = (GridView) findViewById(R.id.gridview);

		// The adapter and the getData callback share list, so the callback must call
		// notifyDataSetChanged after changing it.
		adapter = new MyJiangyiAdapter(this, list);

		gridview.setAdapter(adapter);
		pull.setAutoRefresh(true);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(MyJiangyiActivity.this,EveryjiangliebiaoActivity.class);
				intent.putExtra("jiangname", list.get(position).get("LeTitle"));
				intent.putExtra("PrepareLessonsID", list.get(position).get("PrepareLessonsID"));
				startActivity(intent);
			}
		});

	}

	@Override
	public void getData() {

		// The first row names the action and each later row is a key/value pair. The user id comes
		// from stored preferences.
		String senddata[][] = {{"handoutList"},{"userid",xml.getString("UserId")},{"pageno",page+""}};
		http.addDialogSend(MyJiangyiActivity.this,senddata,new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				// Refresh and load state stop even when data is null.
				pull.stopAllState();
				if (data != null) {
					Log.i("MyJiangyidata***", data);

					// Page 1 replaces the rows and later pages append. For example, page 2 adds
					// its rows after those from page 1.
					if (page==1){
						list.clear();
					}
					list.addAll(JsonUtil.getArrayList(data));
					adapter.notifyDataSetChanged();

				}

			}
		});
	}

}
