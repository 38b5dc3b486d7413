/*
 * Shows one course under two tabs in a single ListView. The "details" profile tab is the default;
 * the other tab shows a paged comment list. onCreate builds an inflated header (tab buttons,
 * comment header, image pager) and attaches it to the list. getData picks its request by which tab
 * copyCenterNav holds: profile data fills proFiles plus the pager's navList, and comment data
 * fills the inherited list. centerNavClick swaps adapters and header sections and restarts the
 * pull refresh. The header also offers a write-comment button, and a share popup is built lazily
 * for moreClick and closed by popClick.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ls.study.adapter.CourseProfilesAdapter;
import com.ls.study.adapter.HeaderAdapter;
import com.ls.study.adapter.NewsDetailAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SysApplication;
import com.ls.study.view.FlingPageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetail extends AllNav implements AllActivity,AdapterView.OnItemClickListener{


	/**
	 * Image entries for the gl_ad pager, parsed from the "imgurl" field of the profile record.
	 */
	private ArrayList<HashMap<String, String>> navList = 
			new ArrayList<HashMap<String, String>>();
	
	private NewsDetailAdapter adapter;
	private HeaderAdapter headerAdapter;
	private LayoutInflater inflater;
	private ListView listView;
	private Button centerNav1;
	private Button write;
	private View commentTop;
	private TextView comment_title;
	private View comment_top1;
	/**
	 * The currently selected tab button, compared by reference with centerNav1 in getData and
	 * centerNavClick.
	 */
	private View copyCenterNav;
	private String courseid;
	private CourseProfilesAdapter proFilesAdapter;
	/**
	 * Holds at most the single profile record, because getData wraps the reply in brackets before
	 * parsing.
	 */
	private ArrayList<HashMap<String, String>> proFiles = 
			new ArrayList<HashMap<String,String>>();

	private PopupWindow popupWindow;
	private FlingPageView gl_ad;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.all_listview_model, "课程",this);
		setMoreBtn(R.drawable.head_icon_share);
		inflater = LayoutInflater.from(this);
		View view1 = inflater.inflate(R.layout.header_layout, null);
		centerNav1 = (Button) view1.findViewById(R.id.centerNav1);
		centerNav1.setSelected(true);
		courseid = getIntent().getStringExtra("courseid");
		write = (Button) view1.findViewById(R.id.write);
		// Opens the comment editor with type "2" and this course id as "comid".
		write.setOnClickListener(new View.OnClickListener ()  {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CourseDetail.this,WritePinglunActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("comid", courseid);
				startActivity(intent);
			}
		});
		copyCenterNav  = centerNav1;
		comment_title = (TextView) view1.findViewById(R.id.comment_title);
		commentTop = view1.findViewById(R.id.comment_top); 
		comment_top1 = view1.findViewById(R.id.comment_top1);
		commentTop.setVisibility(View.GONE);
		// The profile tab shows a single record, so load-more stays off until the comment tab is
		// chosen.
		pull.setPullLoadEnable(false);
		headerAdapter = new HeaderAdapter(this,navList);
				gl_ad = ((FlingPageView) view1.findViewById(R.id.gl_ad)).init(view1);
				gl_ad.setAdapter(headerAdapter);
				gl_ad.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The size check keeps the modulo away from zero; position 7 with 3 images
						// maps to index 1.
						if (navList.size() != 0) {
							HashMap<String, String> map = navList.get(position%navList.size());
						}
					}
				});
		listView = (ListView) findViewById(R.id.listView);
		adapter = new NewsDetailAdapter(this,list);
		proFilesAdapter = new CourseProfilesAdapter(this,proFiles);
		// The header must be added before setAdapter, because the list keeps the header across
		// later adapter swaps in centerNavClick.
		listView.addHeaderView(view1);
		listView.setAdapter(proFilesAdapter);
		pull.startRefresh();
		
	}
	
	/**
	 * Expects proFiles to hold the loaded profile, because it reads "wapurl" from index 0;
	 * "chapterid" is forwarded from this activity's own intent.
	 */
	public void mainClick(View view){
		Intent intent = new Intent(this, Knowledge.class);
		intent.putExtra("wapurl", proFiles.get(0).get("wapurl"));
		intent.putExtra("chapterid", getIntent().getStringExtra("chapterid"));
		intent.putExtra("courseid", courseid);
		intent.putExtra("type", "1");
		intent.putExtra("types", "1");
		startActivity(intent);
	}
	
	@Override
	public void getData() {
		// Reference comparison: the profile request runs only while centerNav1 is the selected
		// tab.
		if (copyCenterNav == centerNav1) {
			String datas[][] = { { "details" }, { "courseid", courseid }};
			http.addSend(datas, new SuceessValue() {

				@Override
				public void returnSuceess(String data) {
					// The refresh state is stopped before the null check, so the pull view settles
					// even when no data arrives.
					pull.stopAllState();
					if (data!=null) {
						proFiles.clear();
						// The reply is a single JSON object, so wrapping it in brackets lets
						// JsonUtil.getArrayList parse it as a one-element list.
						proFiles.addAll(JsonUtil.getArrayList("["+data+"]"));
						navList.clear();
						// The "imgurl" value is itself a JSON array string, and it is parsed again
						// into pager entries.
						navList.addAll(JsonUtil.getArrayList(proFiles.get(0).get("imgurl")));
						headerAdapter.notifyDataSetChanged();
						gl_ad.refreshView(navList.size());
						proFilesAdapter.notifyDataSetChanged();
					}
				}
			});
		}else {
			// The comment request is paged: pageno comes from the inherited page counter.
			String datas[][] = { { "clist" }, { "courseid", courseid },{"pageno",page+""}};
			http.addAllSend(datas, new SuceessValue() {

				@Override
				public void returnSuceess(String data) {
					pull.stopAllState();
					if (data!=null) {
						try {
							JSONObject object = new JSONObject(data);
							comment_title.setText("共有"+object.getString("total")+"条评论");
							// Page 1 replaces the comments and later pages append; for example,
							// page 2 adds its "result" rows after page 1's rows.
							if (page ==1) {
								list.clear();
							}
							list.addAll(JsonUtil.getArrayList(object.getString("result")));
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
							
						}
						
					}
			});
		}
	}

	
	public void centerNavClick(View view){
		// Tapping the tab that is already selected does nothing, so no duplicate refresh is
		// started.
		if (copyCenterNav != view) {
			copyCenterNav.setSelected(false);
			view.setSelected(true);
			copyCenterNav = view;
			if (view == centerNav1) {
				commentTop.setVisibility(View.GONE);
				comment_top1.setVisibility(View.VISIBLE);
				pull.setPullLoadEnable(false);
				listView.setAdapter(proFilesAdapter);
			}else {
				commentTop.setVisibility(View.VISIBLE);
				comment_top1.setVisibility(View.GONE);
				pull.setPullLoadEnable(true);
				listView.setAdapter(adapter);
			}
			pull.startRefresh();
		}
	}
	
	public void moreClick(View view){
		peopleClick(view);
	}

	private void peopleClick(View view) {
		// The popup is built only once and reused for later taps.
		if (popupWindow==null) {
			View popView = getLayoutInflater().inflate(R.layout.knowledge_share_pop,null);
			// The final true makes the popup focusable.
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
			popupWindow.setTouchable(true);
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			// A non-null background lets the PopupWindow close on outside touches and the back key
			// on older platform versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	public void popClick(View view){
		// Each popup button carries a numeric tag; tag 0 dismisses the popup and any other tag is
		// ignored.
		int tag = Integer.parseInt(view.getTag().toString());
		switch (tag) {
		case 0:
			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Opens Knowledge with only "types" set, without course or chapter ids.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(CourseDetail.this,Knowledge.class);
		intent.putExtra("types", "1");
		startActivity(intent);
		
	}
	
}
