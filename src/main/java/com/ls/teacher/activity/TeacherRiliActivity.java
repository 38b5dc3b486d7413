/*
 * Shows a seven-day teaching calendar centred on today, along with the lessons for a chosen day.
 * setupView binds the views and calls RiliData, which sends a "weekday" request for the user and
 * today's date. On reply it keeps the rows in Rili, builds Rililist from three days before today
 * to three days after, tags each day with its matching course count, and binds the list to the
 * grid. A grid tap, or the initial load of index 3 (today), calls RiliDataKe, which requests
 * "todaynotes" for that date and fills the lesson list; tapping a lesson opens ShangkeActivity
 * with its LessonsID. jisuan sums the seven counts into the weekly total text.
 */
package com.ls.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.adapter.RiliAdapter;
import com.ls.study.adapter.RiliKeAdapter;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.RiliKeEntity;
import com.ls.study.entity.TimeEntity;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TeacherRiliActivity extends BaseNewActivity {
	private ImageView title_fanhui;//返回
	private TextView title_textview;//日历标题
	private GridView rili;//日历显示
	private ListView listview;
	/**
	 * Rows of the weekday reply, each read for "datetime" and "coursecount". The list is empty
	 * until the first reply, so any date built before then gets count "0".
	 */
	private ArrayList<HashMap<String, String>> Rili = new ArrayList<HashMap<String, String>>();
	private RiliAdapter riliAdapter;
	/**
	 * Null until RiliData's reply. Index 3 is today, indexes 0–2 are the three previous days, and
	 * indexes 4–6 are the next three.
	 */
	private List<TimeEntity> Rililist;
	private RiliKeAdapter rilikeAdapter;
	private TextView numcourse;
	
	private XUtilHttp http=XUtilHttp.getIntenter();
	private SharedPreXML xml=SharedPreXML.getIntenter();
	/**
	 * Latest todaynotes reply; the lesson-list click reads LessonsID from its result by position,
	 * so that list must match the one given to the adapter.
	 */
	private RiliKeEntity riliKeEntity;
	

	
	
	
	@Override
	public void setContent() {
		setContentView(R.layout.jiaoxuerili);
	}

	@Override
	public void setModel() {
	}

	@Override
	public void setupView() {
		// Registers this activity in the application-wide SysApplication list.
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
		Log.i("UserIddata***", xml.getString("UserId"));
	}

	private void initView() {
		title_fanhui=getImageView(R.id.title_fanhui);
		title_textview=getTextView(R.id.title_textview);
		rili=getGridView(R.id.rili);
		listview=getListView(R.id.listview);
		numcourse=getTextView(R.id.numcourse);
	}

	private void initContent() {
		RiliData();
		title_fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TeacherRiliActivity.this.finish();
				
			}
		});
		// Runs before the request replies, while Rililist is still null, so it leaves the text
		// unchanged; the reply callback calls it again.
		jisuan();
		
		
	}
	/**
	 * 获取日历课程数据的方法
	 */
	private void RiliData() {
		// ClickTime is today's date as eight digits: the year, then a two-digit month and a
		// two-digit day.
		String[][] param={{"weekday"},{"userid",xml.getString("UserId")},{"ClickTime",getCurrentTime()}};
		Log.i("日历今天时间***", getCurrentTime());
		http.addDialogSend(this, param, new SuceessValue() {
			
			@Override
			public void returnSuceess(String data) {
				if(data!=null){
					// Must be set before the loop, because getBeforeTime and getNextTime look up
					// course counts in Rili.
					Rili=JsonUtil.getArrayList(data);
					Rililist = new ArrayList<TimeEntity>();
					// Grid index maps to a day offset: indexes 0–3 go back 3, 2, 1 and 0 days, and
					// indexes 4–6 go forward 1, 2 and 3 days.
					for(int i=0;i<7;i++){
						if(i==0){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getBeforeTime(3, i));
						}else if(i==1){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getBeforeTime(2, i));
						}else if(i==2){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getBeforeTime(1, i));
						}else if(i==3){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getBeforeTime(0, i));
						}else if(i==4){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getNextTime(1, i));
						}else if(i==5){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getNextTime(2, i));
						}else if(i==6){
							Log.i("放进日历里的entityTIme", getBeforeTime(3, i).getKe());
							Rililist.add(getNextTime(3, i));
						}
					}
					for(int z=0;z<Rililist.size();z++){
						Log.i("封装好的TimeEntity对应课程", Rililist.get(z).getKe());
					}
					riliAdapter = new RiliAdapter(context, Rililist);
					rili.setAdapter(riliAdapter);
					rili.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									RiliDataKe(position);
								}

					});
					// The title's year and month come from today, even when the seven days span
					// two months.
					TimeEntity timeEntity =getBeforeTime(0, 3);
					title_textview.setText(timeEntity.getYear()+"年"+timeEntity.getMonth()+"月");
					//listview的操作
					listview.setDividerHeight(0);
					rilikeAdapter= new RiliKeAdapter(context);
					listview.setAdapter(rilikeAdapter);
					// Loads today's lessons (grid index 3) straight away, so the list is filled
					// without a tap.
					RiliDataKe(3);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							Intent intent= new Intent(TeacherRiliActivity.this, ShangkeActivity.class);
							intent.putExtra("LessonsID", riliKeEntity.getResult().get(position).getLessonsID());
							startActivity(intent);
							
						}
					});
					// Recomputed now that Rililist holds the seven days.
					jisuan();
				}
			}
		});
		
	
		
	}
	/**
	 * Rebuilds the yyyyMMdd string for the day at position. TimeEntity stores month and day
	 * without padding, so single digits gain a leading zero; for example, month "3" and day "7"
	 * become "03" and "07" after the year.
	 */
	private void RiliDataKe(int position){
		
		int M=Integer.parseInt(Rililist.get(position).getMonth());
		int d=Integer.parseInt(Rililist.get(position).getDay());
		String Mo;
		if(M<=9&&M>=1){
			Mo="0"+M;
		}else{
			Mo=M+"";
		}
		
		String Da;
		if(d<=9&&d>=1){
			Da="0"+d;
		}else{
			Da=d+"";
		}
		String dateclick=Rililist.get(position).getYear()+Mo+Da;
		String[][] param = { { "todaynotes" }, { "ClickTime", dateclick},{"userid",xml.getString("UserId")} };
		Log.i("当天课程时间***", dateclick);
		http.addAllSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				if (data != null) {
					Log.i("当天课程data***", data);
					// Each reply replaces the previous entity, and the adapter receives its result
					// list and redraws.
					riliKeEntity=new Gson().fromJson(data, RiliKeEntity.class);
					rilikeAdapter.setOblist(riliKeEntity.getResult());
					rilikeAdapter.notifyDataSetChanged();
				}
			}
		});
		
	}
	
	@Override
	public boolean getIntentValue() {
		return true;
	}

	/**
	 * 日历的时间获取
	 * 
	 */
	@SuppressLint("SimpleDateFormat")
	public String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}
	
	/*
	 * 日历的方法 i是向前的天数，“0”为默认当天的时间 j为grideview的下标
	 */

	public TimeEntity getBeforeTime(int i, int j) {
		TimeEntity timeEntity = new TimeEntity();
		Calendar c = Calendar.getInstance();
		int curDay = c.get(Calendar.DATE);
		c.set(Calendar.DATE, curDay - i);

		String Year = String.valueOf(c.get(Calendar.YEAR));
		String Month = String.valueOf(c.get(Calendar.MONTH) + 1);
		String Day = String.valueOf(c.get(Calendar.DATE));
		String Way = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		if ("1".equals(Way)) {
			Way = "日";
		} else if ("2".equals(Way)) {
			Way = "一";
		} else if ("3".equals(Way)) {
			Way = "二";
		} else if ("4".equals(Way)) {
			Way = "三";
		} else if ("5".equals(Way)) {
			Way = "四";
		} else if ("6".equals(Way)) {
			Way = "五";
		} else if ("7".equals(Way)) {
			Way = "六";
		}
		timeEntity.setYear(Year);
		timeEntity.setMonth(Month);
		timeEntity.setDay(Day);
		timeEntity.setWeek(Way);
		timeEntity.setKe("0");
		for(int x=0;x<Rili.size();x++){
			// Compares the unpadded day-of-month with each trimmed "datetime"; when several rows
			// match, the last row's count is kept, and with no match the count stays "0".
			if (Day.equals(Rili.get(x).get("datetime").trim())){
				timeEntity.setKe(Rili.get(x).get("coursecount").trim());
			}
		}
		Log.i("在before里的", timeEntity.getKe());
		
		
		return timeEntity;
	}

	
	/*
	 * 用下一天 i是向后的天数，“0”为默认当天的时间 j为grideview的下标
	 */
	public TimeEntity getNextTime(int i, int j) {
		TimeEntity timeEntity = new TimeEntity();
		Calendar c = Calendar.getInstance();
		int curDay = c.get(Calendar.DATE);
		c.set(Calendar.DATE, curDay + i);
		String Year = String.valueOf(c.get(Calendar.YEAR));
		String Month = String.valueOf(c.get(Calendar.MONTH) + 1);
		String Day = String.valueOf(c.get(Calendar.DATE));
		String Way = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		if ("1".equals(Way)) {
			Way = "日";
		} else if ("2".equals(Way)) {
			Way = "一";
		} else if ("3".equals(Way)) {
			Way = "二";
		} else if ("4".equals(Way)) {
			Way = "三";
		} else if ("5".equals(Way)) {
			Way = "四";
		} else if ("6".equals(Way)) {
			Way = "五";
		} else if ("7".equals(Way)) {
			Way = "六";
		}
		timeEntity.setYear(Year);
		timeEntity.setMonth(Month);
		timeEntity.setDay(Day);
		timeEntity.setWeek(Way);

		timeEntity.setKe("0");
		for(int x=0;x<Rili.size();x++){
			
			if (Day.equals(Rili.get(x).get("datetime").trim())){
				
				timeEntity.setKe(Rili.get(x).get("coursecount").trim());

				
			}
		}
		Log.i("在before里的", timeEntity.getKe());
		return timeEntity;
	}
	/**
	 * Sums the Ke counts over Rililist and writes the total, treating an empty count as 0; for
	 * example, counts 0, 2, 0, 1, 0, 0, 3 give 6. It does nothing while Rililist is null.
	 */
	public void jisuan(){
		int sum=0;
		if(Rililist != null){
			for(int i = 0; i < Rililist.size();i++){
				String sums = Rililist.get(i).getKe().toString();
					if(sums == null || sums.equals("")){
						sums = "0";
					}
				sum += Integer.parseInt(sums);
				numcourse.setText("本周共有"+sum+"节课，把控好课程安排哦~");
			}
		}
	}
}
