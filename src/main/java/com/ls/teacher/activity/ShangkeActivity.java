/*
 * Shows a lesson's outline and opens the matching detail screen for each item. setupView reads
 * LessonsID from the intent and attaches an adapter and a click handler. It then requests
 * handoutDetail for that lesson, and the Gson-parsed reply fills the class name, start time and
 * title and becomes the adapter's list. A click looks up the same result row by position and picks
 * the next screen by its type code. For pictures and exercises, data goes to other screens through
 * static fields instead of intent extras.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ls.study.adapter.ShangkeAdapter;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.HandoutDetailEntity;
import com.ls.study.entity.HandoutDetailListEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ShangkeActivity extends BaseNewActivity {
	private ListView listView;
	private ShangkeAdapter adapter;
	private TextView title_textview;
	private ImageView title_fanhui;
	private TextView classname, time, coursetitle;
	private String LessonsID, type;
	private String ReStructureDetailID;
	/**
	 * Exercise ids of the last clicked type 6 item, kept in a static array for other screens; the
	 * same array is also stored in JiangInfoActivity.xiti.
	 */
	public static String[] xiti;
	private HandoutDetailEntity handoutDetailEntity;
	private XUtilHttp http = XUtilHttp.getIntenter();
	List<HandoutDetailListEntity> oblist = new ArrayList<HandoutDetailListEntity>();
	private List<View> listpic = new ArrayList<View>();
	private static List<String> listname = new ArrayList<String>();

	@Override
	public void setContent() {
		setContentView(R.layout.shangke);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {

		return true;
	}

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
		classname = getTextView(R.id.classname);
		time = getTextView(R.id.time);
		coursetitle = getTextView(R.id.coursetitle);
	}

	private void initContent() {
		if (getIntent().getExtras() != null) {
			LessonsID = getIntent().getExtras().getString("LessonsID");
		} else {
			LessonsID = "";
		}

		title_textview.setText("课程详情");

		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The list given here is still empty; initData later passes the parsed result to the
		// adapter through setOblist.
		adapter = new ShangkeAdapter(context, oblist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				// position indexes the result list from the latest reply, which is the same list
				// handed to the adapter.
				type = handoutDetailEntity.getResult().get(position).getType();
				ReStructureDetailID = handoutDetailEntity.getResult().get(position).getReStructureDetailID();
				// 相应界面
				if (type.equals("1")) {
					// 知识点
					intent = new Intent(ShangkeActivity.this, KnowledgeDetailActivity.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("2")) {
					// 课件
					intent = new Intent(ShangkeActivity.this, CoursewareDetail.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("3")) {
					// 微课
					intent = new Intent(ShangkeActivity.this, WeikeDetailActivity.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("4")) {
					// 图片
					intent = new Intent(ShangkeActivity.this, PictureDetailRiliActivity.class);

					if (handoutDetailEntity.getResult().get(position).getReUrl() != null
							&& !handoutDetailEntity.getResult().get(position).getReUrl().equals("")) {
						if (handoutDetailEntity.getResult().get(position).getReName() != null
								&& !handoutDetailEntity.getResult().get(position).getReName().equals("")) {
							// ReUrl and ReName are comma-separated lists read in pairs by index,
							// so names needs at least as many entries as urls. For example,
							// "a.jpg,b.jpg" with "A,B" builds two image views, each URL prefixed
							// with Confign_WEB_PRE.
							final String[] urls = handoutDetailEntity.getResult().get(position).getReUrl()
									.split(",");
							final String[] names = handoutDetailEntity.getResult().get(position).getReName()
									.split(",");
							listpic = new ArrayList<View>();
							listname = new ArrayList<String>();
							for (int i = 0; i < urls.length; i++) {
								ImageView iv = new ImageView(ShangkeActivity.this);
								x.image().bind(iv, Confign.Confign_WEB_PRE + urls[i]);
								listpic.add(iv);
								listname.add(names[i]);
							}
							// The image views and names reach PictureDetailActivity through its
							// static setters, not through the intent, so they must be set before
							// it starts.
							PictureDetailActivity.setList(listpic);
							PictureDetailActivity.setListname(listname);
							intent = new Intent(ShangkeActivity.this, PictureDetailActivity.class);
						} else {
							Toast.makeText(ShangkeActivity.this, "后台无该图片名称", 1000).show();
						}

					} else {
						Toast.makeText(ShangkeActivity.this, "后台无该图片地址", 1000).show();
					}
				} else if (type.equals("5")) {
					// 直播
					intent = new Intent(ShangkeActivity.this, WeikeDetailActivity.class);
					intent.putExtra("id", ReStructureDetailID);
				} else if (type.equals("6")) {
					// 习题
					intent = new Intent(ShangkeActivity.this, ExercisesDetailRiliActivty.class);
					if (handoutDetailEntity.getResult().get(position).getTestQuestionsID() != null
							&& !handoutDetailEntity.getResult().get(position).getTestQuestionsID().equals("")) {
						xiti = JiangInfoActivity.xiti = handoutDetailEntity.getResult().get(position).getTestQuestionsID().split(",");
						// split drops trailing empty strings, so an id string made only of commas,
						// such as ",,", gives a zero-length array and reaches this toast.
						if (xiti.length > 0) {
							intent = new Intent(ShangkeActivity.this, ExercisesDetail.class);
							intent.putExtra("arg2", 0);
							intent.putExtra("fromw", 2);
						} else {
							Toast.makeText(ShangkeActivity.this, "后台无习题地址", 1000).show();
						}
					} else {
						Toast.makeText(ShangkeActivity.this, "后台无习题地址", 1000).show();
					}
				}

				// Types other than 1 to 6 leave intent null, so clicking those items does nothing.
				if (intent != null) {
					startActivity(intent);
				}

			}
		});
	}

	private void initData() {
		String[][] param;
		param = new String[][] { { "handoutDetail" }, { "LessonsID", LessonsID }, };
		http.addAllSend(param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				if (data != null) {
					Log.i("上课页面data***", data);
					handoutDetailEntity = new Gson().fromJson(data, HandoutDetailEntity.class);

					// oblist is rebound to the parsed result, and the adapter receives the same
					// list through setOblist.
					oblist = handoutDetailEntity.getResult();
					classname.setText(handoutDetailEntity.getClassName());
					time.setText(handoutDetailEntity.getStartClassTime() + "上课");
					coursetitle.setText(handoutDetailEntity.getLeTitle());
					adapter.setOblist(handoutDetailEntity.getResult());
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

}
