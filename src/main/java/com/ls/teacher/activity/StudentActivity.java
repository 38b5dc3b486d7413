/*
 * Lists the students of one class page by page: pull-to-refresh reloads page 1, and the list's
 * load-data callback fetches the next page through the same http() request. Each row can be swiped
 * to reveal a single remove button that asks the server to drop that student and then rebuilds the
 * adapter. A title button toggles a side panel whose entries open class info, homework and other
 * screens, each given the classid. The page field and the shared list carry state between these
 * paths.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.study.adapter.StudentAdapter;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.SwipeRefreshLayoutView;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener,SwipeMenuListView.LoadDataListener {

	private SwipeRefreshLayoutView swipe;
	/**
	 * 1-based page sent as pageno; onRefresh resets it to 1, and loadData increments it before
	 * requesting.
	 */
	public int page = 1;
	private SwipeMenuListView listView;
	public XUtilHttp http = XUtilHttp.getIntenter();
	public SharedPreXML xml = SharedPreXML.getIntenter();
	private StudentAdapter adapter;
	private String classid, courseid, chapterid;
	private TextView nav_title, jrjy, bzzy, fxx;
	private ImageButton nav_back, rightllbg;
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Static list shared by every instance through setLi and getLi; setLi replaces the reference
	 * rather than copying the list.
	 */
	static ArrayList<HashMap<String, String>> LI = new ArrayList<HashMap<String, String>>();
	private RelativeLayout rightll;
	private LinearLayout classinfoll, homeworkll;
	private ImageView classinfo;
	/**
	 * Holds the latest reply parsed on its own, separate from the entries added to list.
	 */
	private ArrayList<HashMap<String, String>> li;
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student);
		classinfo = (ImageView)findViewById(R.id.title_detail);
		nav_title = (TextView) findViewById(R.id.nav_title);
		nav_back = (ImageButton) findViewById(R.id.nav_back);
		swipe = (SwipeRefreshLayoutView) findViewById(R.id.swipe);
		nav_title.setText("学生");
		rightll = (RelativeLayout) findViewById(R.id.rightll);
		classinfoll = (LinearLayout) findViewById(R.id.classinfoll);
		homeworkll = (LinearLayout) findViewById(R.id.homeworkll);
		rightllbg = (ImageButton) findViewById(R.id.rightllbg);
		jrjy = (TextView) findViewById(R.id.jrjy);
		bzzy = (TextView) findViewById(R.id.bzzy);
		fxx = (TextView) findViewById(R.id.fxx);
		classinfo.setVisibility(View.VISIBLE);
		// Without extras all three ids become empty strings; with extras, a missing key yields
		// null.
		if (getIntent().getExtras() != null) {
			classid = getIntent().getExtras().getString("classid");
			courseid = getIntent().getExtras().getString("courseid");
			chapterid = getIntent().getExtras().getString("chapterid");
		} else {
			classid = "";
			courseid = "";
			chapterid = "";
		}
		setSwipe();
		listView = (SwipeMenuListView) findViewById(R.id.student_listView);
		// The reply callback calls adapter.notifyDataSetChanged, and adapter is only assigned by
		// setAdapter two lines below, so the reply must arrive after that call.
		http();
		createList();
		setAdapter();
		setListMove();
		
		classinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both views are toggled together. Any state other than GONE, including INVISIBLE,
				// counts as shown and hides them.
				if(rightll.getVisibility()==View.GONE){
					rightll.setVisibility(View.VISIBLE);
					rightllbg.setVisibility(View.VISIBLE);
				}else{
					rightll.setVisibility(View.GONE);
					rightllbg.setVisibility(View.GONE);
				}
			}
		});
		nav_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		classinfoll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentActivity.this,ClassInfoActivity.class);
				intent.putExtra("classid", classid);
				startActivity(intent);
			}
		});
		homeworkll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentActivity.this,HomeworkActivity.class);
				intent.putExtra("classid", classid);
				startActivity(intent);
			}
		});
		jrjy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentActivity.this,JrjyActivity.class);
				intent.putExtra("classid", classid);
				startActivity(intent);
			}
		});
		fxx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentActivity.this,WriteInfoActivity.class);
				intent.putExtra("classid", classid);
				startActivity(intent);
			}
		});
		bzzy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudentActivity.this,Knowledge.class);
				intent.putExtra("classid", classid);
				intent.putExtra("courseid", courseid);
				intent.putExtra("chapterid", chapterid);
				// Knowledge receives the value 2 under both types and type.
				intent.putExtra("types", "2");
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
	}

	public void http() {
		String[][] params = { { "students1" }, { "classid", classid },
				{ "pageno", page + "" } };
		http.addDialogSend(this, params, new SuceessValue() {

			@Override
			public void returnSuceess(String json) {
				if (json != null) {
					li = JsonUtil.getArrayList(json);
					// Page 1 replaces the list and later pages append to it; a null reply leaves
					// list and adapter untouched.
					if (page == 1) {
						list.clear();
					}
					list.addAll(JsonUtil.getArrayList(json));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	public static void setLi(ArrayList<HashMap<String,String>> lin){
		LI = lin;
	}
	
	public static ArrayList<HashMap<String, String>> getLi(){
		return LI;
	}

	public void deleteStudentHttp(final int position) {
		// position indexes list at the time of the call, and the same index is removed from list
		// once the server replies.
		String[][] params = { { "romoveStudnet" }, { "ClassStudentID", list.get(position).get("ClassStudentID") } };
		http.addDialogSend(this, params, new SuceessValue() {

			@Override
			public void returnSuceess(String json) {
				if (json != null) {
					Log.i("data", json);
					list.remove(position);
					// A new adapter is built and set instead of notifying the old one.
					setAdapter();
					ToastUtil.popupMessage("移除成功");
				}
			}
		});
	}

	public void createList() {

		// 设置一个菜单列表
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			public void create(SwipeMenu menu) {
				// 创建按钮
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// 给按钮设置一个背景
				openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
				// 设置宽度
				openItem.setWidth(dp2px(90));
				// 给按钮添一个标题
				openItem.setTitle("移除");
				// 设置标题字号和颜色
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				// 把自定义按钮添加到菜单列表中
				menu.addMenuItem(openItem);
			}
		};
		listView.setMenuCreator(creator);
		listView.setLoadDataListener(this);
	}

	public void setAdapter() {
		adapter = new StudentAdapter(classid, this, list, this);
		listView.setAdapter(adapter);
	}

	// dp 转 px
	private int dp2px(int dp) {
		// applyDimension multiplies dp by the display density and the cast truncates, so the 90 dp
		// menu width becomes 135 px at density 1.5.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	// 设置菜单按钮点击监听
	public void setListMove() {
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// createList adds a single item, so index 0 is the only case, and it removes the
				// swiped row.
				switch (index) {
				case 0:
					deleteStudentHttp(position);
					break;
				}
				return false;
			}
		});
	}

	/**
	 * 设置下拉刷新
	 */
	public void setSwipe() {
		swipe.setOnRefreshListener(this);
		swipe.setColorSchemeColors(Color.BLUE);
		// Spinner offsets are in pixels: it starts at 0 and comes to rest 60 px down, without
		// scaling.
		swipe.setProgressViewOffset(false, 0, 60);
	}

	@Override
	public void onRefresh() {
		page = 1;
		// After 500 ms the request is sent and the spinner is stopped right away, not when the
		// reply arrives.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				http();
				swipe.setRefreshing(false);
			}
		}, 500);
	}

	@Override
	public void loadData() {
		page += 1;
		// Example: on page 1 this sets page to 2 and, after 2000 ms, requests pageno 2, whose rows
		// are appended. StopRefersh is called as soon as the request is sent.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				http();
				listView.StopRefersh();
			}
		}, 2000);
	}
}
