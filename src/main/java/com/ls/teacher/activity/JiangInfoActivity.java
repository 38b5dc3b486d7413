/*
 * Shows the parts of one handout, looked up by the LessonsID extra, in a list, and opens a detail
 * screen chosen by each row's Type when a row is tapped. onCreate builds the layout, and
 * initContent reads the extra, binds JiangInfoAdapter to the inherited list and turns on auto
 * refresh. getData sends the handoutDetail request and swaps the server rows into that same list.
 * Types 1, 2, 3 and 5 pass ReStructureDetailID as "id". Type 4 hands image views to
 * PictureDetailActivity through static setters, and type 6 fills the static xiti and Mark fields
 * before opening ExercisesDetail.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralbetec.mark.Mark;
import com.ls.study.adapter.JiangInfoAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SysApplication;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class JiangInfoActivity extends AllNav implements AllActivity {
	private ListView listView;
	private JiangInfoAdapter adapter;
	private String LessonsID;
	private String type;
	private String ReStructureDetailID;
	/**
	 * Filled from the tapped row's TestQuestionsID split on commas; public and static, so it keeps
	 * the last type 6 row's ids after this screen is left and is replaced on the next type 6 tap.
	 */
	public static String[] xiti;// 习题

	private List<View> listpic = new ArrayList<>();
	/**
	 * Static, and reassigned to a fresh list on every type 4 tap before being handed to
	 * PictureDetailActivity.
	 */
	private static List<String> listname = new ArrayList<>();// 封装图片名字集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.jianginfo_activity, "讲义详情", this);
		initView();
		initContent();
	}

	private void initContent() {
		// Without extras LessonsID becomes an empty string, which is still logged and later sent
		// as the request parameter.
		if (getIntent().getExtras() != null) {
			LessonsID = getIntent().getExtras().getString("LessonsID");
			Log.i("LessonsID", LessonsID);
		} else {
			LessonsID = "";
			Log.i("LessonsID", LessonsID);
		}

		// The adapter wraps the same list object that getData clears and refills, so
		// notifyDataSetChanged there is enough to redraw the rows.
		adapter = new JiangInfoAdapter(this, list);
		listView.setAdapter(adapter);

		pull.setAutoRefresh(true);

		// 根据类型来处理不同的点击事件// 讲义知识环节点击
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Type selects the target screen; a value outside 1 to 6, or a failed check in a
				// branch below, leaves intent null, so no screen starts.
				type = list.get(position).get("Type");// 知识环节类别
				ReStructureDetailID = list.get(position).get("ReStructureDetailID");
				Intent intent = null;
				if (type.equals("1")) {// 知识点详情
					intent = new Intent(JiangInfoActivity.this,
							KnowledgeDetailActivity.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("2")) {// 课件详情
					intent = new Intent(JiangInfoActivity.this, CoursewareDetail.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("3")) {// 微课详情
					intent = new Intent(JiangInfoActivity.this, WeikeDetailActivity.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("4")) {// 图片详情
					// ReUrl and ReName must both be non-null and non-empty, otherwise a toast says
					// which one the server lacks and nothing opens.
					if (list.get(position).get("ReUrl") != null
							&& !list.get(position).get("ReUrl").equals("")) {
						if (list.get(position).get("ReName") != null
								&& !list.get(position).get("ReName").equals("")) {
							// 获取图片地址
							String[] content = list.get(position).get("ReUrl")
									.split(",");

							// 获取图片名称
							String[] contentname = list.get(position).get("ReName")
									.split(",");

							// ReUrl is comma separated, so "a.jpg,b.jpg" gives two ImageViews,
							// each loading Confign_WEB_PRE plus its own name, with its own ReName.
							listpic = new ArrayList<>();
							// Both lists are rebuilt on each tap, so images from an earlier row
							// are not carried over; each URL takes the ReName entry at the same
							// index.
							listname = new ArrayList<>();
							for (int i = 0; i < content.length; i++) {
								ImageView iv = new ImageView(JiangInfoActivity.this);
								x.image().bind(iv, Confign.Confign_WEB_PRE + content[i]);

								listpic.add(iv);

								// 封装图片名字集合
								listname.add(contentname[i]);
							}

							// The views and names reach PictureDetailActivity through its static
							// setters rather than the intent, so these calls come before
							// startActivity.
							PictureDetailActivity.setList(listpic);
							PictureDetailActivity.setListname(listname);
							intent = new Intent(JiangInfoActivity.this,
									PictureDetailActivity.class);

						} else {
							Toast.makeText(JiangInfoActivity.this, "后台无该图片名称", 1000).show();
						}
					} else {
						Toast.makeText(JiangInfoActivity.this, "后台无该图片地址", 1000).show();
					}

				} else if (type.equals("5")) {// 视频详情
					intent = new Intent(JiangInfoActivity.this, WeikeDetailActivity.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("6")) {// 习题详情
					if (list.get(position).get("TestQuestionsID") != null
							&& !list.get(position).get("TestQuestionsID").equals("")) {
						// A value made only of commas, such as ",,", splits to an empty array
						// because trailing empty strings are dropped, so it reaches the toast
						// below instead of opening ExercisesDetail.
						xiti = list.get(position).get("TestQuestionsID").split(",");

						if (xiti.length > 0) {
							intent = new Intent(JiangInfoActivity.this,
									ExercisesDetail.class);
							intent.putExtra("arg2", 0);
							intent.putExtra("fromw", 2);

							if (Mark.classid != null && Mark.LectureresID != null
									&& Mark.ReName != null && Mark.hwid != null) {
								Mark.classid = "";
								Mark.LectureresID = "";
								Mark.ReName = "";
								Mark.hwid = "";
							}

							// The tapped row's classid, LectureresID and ReName are kept in static
							// Mark fields rather than intent extras; hwid is emptied only when the
							// check above found all four fields non-null.
							Mark.classid = list.get(position).get("classid");
							Mark.LectureresID = list.get(position).get("LectureresID");
							Mark.ReName = list.get(position).get("ReName");
						} else {
							Toast.makeText(JiangInfoActivity.this, "后台无习题地址", 1000).show();
						}

					} else {
						Toast.makeText(JiangInfoActivity.this, "后台无习题地址", 1000).show();
					}
				}

				if (intent != null) {
					startActivity(intent);
				}
			}
		});
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listView);

	}

	@Override
	public void getData() {
		// Asks for handoutDetail by LessonsID. Each load replaces the rows.
		Log.i("LessonsID请求", LessonsID);
		// The first row names the action and each later row is a key and value pair, as in the
		// other requests here.
		String[][] param = { { "handoutDetail" }, { "LessonsID", LessonsID } };

		http.addDialogSend(this, param, new SuceessValue() {
			@Override
			public void returnSuceess(String result) {

				// The pull state stops before the null check, so a null result still ends the
				// refresh indicator but leaves the old rows in place.
				pull.stopAllState();
				if (result != null) {

					list.clear();
					list.addAll(JsonUtil.getArrayList(result));

					adapter.notifyDataSetChanged();
				}
			}

		});
	}

}
