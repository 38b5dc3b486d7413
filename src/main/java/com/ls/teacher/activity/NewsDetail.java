/*
 * Shows one message: a header view with sender, time, title, plain-text content, reader avatars
 * and an optional exercise or detail button, above a list of comments. onStart starts a refresh,
 * so the data reloads each time the screen becomes visible, such as after returning from writing a
 * comment. getData sends "readmsg" with the msgId extra and fills the header and list from the
 * JSON reply.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.adapter.NewsDetailAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.NewsDetailEntity;
import com.ls.study.util.IOptions;
import com.ls.study.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 系统消息详情
 */
public class NewsDetail extends AllNav implements AllActivity {

	private NewsDetailAdapter adapter;

	private ListView listView;

	private TextView top_view_name;

	private TextView top_view_time;

	private TextView top_view_nr;

	private TextView top_view_sm;

	private ImageView people;

	private TextView top_view_com_count;

	private String msgid;

	private LinearLayout scro;

	private LayoutInflater inflater;

	private ArrayList<HashMap<String, String>> readersList = new ArrayList<>();
	private Button item2;
	private ImageButton ckxq;
	private ImageButton xiti;
	/**
	 * Public and static, so the parsed message stays reachable from other classes after this
	 * screen.
	 */
	public static NewsDetailEntity newsDetailEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.news_detail, "消息", this);
		listView = (ListView) findViewById(R.id.listView);

		adapter = new NewsDetailAdapter(this, list);

		inflater = LayoutInflater.from(this);
		// The header is inflated without a parent and added before setAdapter, which older
		// platform versions require.
		View v = inflater.inflate(R.layout.news_detail_top, null);
		xiti = (ImageButton) v.findViewById(R.id.xiti);
		xiti.setVisibility(View.GONE);
		ckxq = (ImageButton) v.findViewById(R.id.ckxq);
		item2 = (Button) v.findViewById(R.id.item2);
		scro = (LinearLayout) v.findViewById(R.id.scro);
		people = (ImageView) v.findViewById(R.id.people);
		listView.addHeaderView(v);
		listView.setAdapter(adapter);

		// Load-more is off, so only refresh reloads this screen.
		pull.setPullLoadEnable(false);

		msgid = getIntent().getStringExtra("msgId");

		top_view_name = (TextView) v.findViewById(R.id.name);
		top_view_time = (TextView) v.findViewById(R.id.time);
		top_view_nr = (TextView) v.findViewById(R.id.nr);
		top_view_sm = (TextView) v.findViewById(R.id.sm);
		top_view_com_count = (TextView) v.findViewById(R.id.comm_count);

	}

	@Override
	protected void onStart() {
		super.onStart();
		pull.startRefresh();
	}

	/**
	 * Clears the reader row and inflates one item per reader. For example, three readers give
	 * three views.
	 */
	private void setCenterItem() {
		scro.removeAllViews();
		for (int i = 0; i < readersList.size(); i++) {
			HashMap<String, String> map = readersList.get(i);

			View view = inflater.inflate(R.layout.news_detail_center_item, null);

			((TextView) view.findViewById(R.id.name)).setText(map
					.get("username"));

			x.image().bind(((ImageView) view.findViewById(R.id.people)),
					map.get("maskurl"), IOptions.getIntenter().getPeople());

			scro.addView(view);
		}
	}

	@Override
	public void getData() {
		String send[][] = { { "readmsg" }, { "msgid", msgid } };
		http.addSend(send, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {

				pull.stopAllState();
				if (data != null) {
					Log.i("老师消息详情*****", data);

					try {
						JSONObject object = new JSONObject(data);

						JSONObject sen = object.getJSONObject("sender");
						top_view_name.setText(sen.getString("username"));

						top_view_time.setText(object.getString("pubtime"));

						top_view_sm.setText(object.getString("title"));

						// Converts the HTML body to plain text and removes a fixed link label from
						// it.
						top_view_nr.setText(Html
								.fromHtml(object.getString("content"))
								.toString()
								.replaceAll(
										"点击查看", ""));
						//判断是否有习题
						if (!"[]".equals(object.getString("resInfo"))){
							// 是习题就显示做题的button
							newsDetailEntity = new Gson().fromJson(data, NewsDetailEntity.class);
							// Only the first resource's type picks the button: "1" shows the
							// exercise button and any other type shows the detail button.
							if ( newsDetailEntity.getResInfo()!=null){
								if ( newsDetailEntity.getResInfo().get(0).getType().equals("1")){
									xiti.setVisibility(View.VISIBLE);
									ckxq.setVisibility(View.GONE);
									xiti.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(NewsDetail.this,ExercisesDetail.class);
											// ExercisesDetail receives only these two flags and no
											// resource data from this screen.
											intent.putExtra("arg2",0);
											intent.putExtra("fromw",1);
											startActivity(intent);
										}
									});
								}else{

									xiti.setVisibility(View.GONE);
									ckxq.setVisibility(View.VISIBLE);
									ckxq.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(NewsDetail.this,XqlbActivity.class);
											startActivity(intent);

										}
									});
								}
							}else{
								xiti.setVisibility(View.GONE);
								ckxq.setVisibility(View.GONE);
							}
						}else {
							xiti.setVisibility(View.GONE);
							ckxq.setVisibility(View.GONE);
						}

						x.image().bind(people, sen.getString("maskurl"),
								IOptions.getIntenter().getPeople());

						// When readers is "[]", the reader row and count keep what they showed
						// before.
						if (!"[]".equals( object.getString("readers"))){
							readersList.clear();
							readersList.addAll(JsonUtil.getArrayList(object
									.getString("readers")));
							item2.setText(readersList.size() + "人");
							setCenterItem();
						}
						// Comments are cleared on every load, so a refresh replaces them. For
						// example, four comments show a count of 4.
						list.clear();
						if (!"[]".equals(  object.getString("comments"))){
							list.addAll(JsonUtil.getArrayList(object
									.getString("comments")));
						}


						top_view_com_count.setText("共有"+list.size()+"条回复");

						adapter.notifyDataSetChanged();

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}
		});
		
		
	}

	/**
	 * Opens comment writing with type "1" and this message's id.
	 */
	public void mainClick(View v) {
			Intent intent = new Intent(this, WritePinglunActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("comid", msgid);
			startActivity(intent);

	}

}
