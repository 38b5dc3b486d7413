/*
 * Shows the handouts of one prepared lesson as a paged list, titled with the name passed in the
 * starting intent. getData posts a "handoutChapters" request with the stored user id, the lesson
 * id and the current page, then fills the shared list that the adapter displays. Tapping a row
 * opens JiangInfoActivity with that row's LessonsID.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.teacher.R;
import com.ls.study.adapter.EveryjiangliebiaoAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;

/*
 * 每课  讲列表
 */
public class EveryjiangliebiaoActivity extends AllNav implements AllActivity{
private SharedPreXML xml=SharedPreXML.getIntenter();
private ListView listView;
private EveryjiangliebiaoAdapter adapter;
private String jiangname,PrepareLessonsID;//单课列表 获取id  标题
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// Only when no extras were passed at all do both values fall back to empty strings; with
		// extras present, a missing key still yields whatever getString returns.
		if(getIntent().getExtras()!=null){
			jiangname=getIntent().getExtras().getString("jiangname");
			PrepareLessonsID=getIntent().getExtras().getString("PrepareLessonsID");
		}else{
			jiangname="";
			PrepareLessonsID="";
		}
		setContentView1(R.layout.everyjiangliebiao_activity,jiangname,this);
		listView=(ListView) findViewById(R.id.listView);
		adapter=new EveryjiangliebiaoAdapter(this, list);
		listView.setAdapter(adapter);
		pull.setAutoRefresh(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(EveryjiangliebiaoActivity.this, JiangInfoActivity.class);
				intent.putExtra("LessonsID", list.get(position).get("LessonsID"));
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void getData() {
		// The first row holds only the request name and each later row is a key/value pair; the
		// page goes out as text, e.g. page 2 becomes "2".
		String str[][]={{"handoutChapters"},{"userid",xml.getString("UserId")},{"PrepareLessonsID",PrepareLessonsID},{"pageno",page+""}};
		http.addDialogSend(EveryjiangliebiaoActivity.this, str,new SuceessValue(){
		@Override
		public void returnSuceess(String data) {
			// The pull state is stopped before the null check, so a failed reply still ends the
			// refresh indicator.
			pull.stopAllState();
			if(data!=null){
				// Page 1 replaces the rows so a refresh starts over, while later pages append,
				// e.g. page 3 adds its rows after those of pages 1 and 2.
				if(page==1){
					list.clear();
				}
				list.addAll(JsonUtil.getArrayList(data));
				adapter.notifyDataSetChanged();
			}
		}});
	}
}
