/*
 * Draws one student's marks as a round progress bar for the latest mark and a line chart for the
 * history. The first history comes from StudentActivity's static list, and zouni turns whatever li
 * holds into chart labels and values. Horizontal swipes change page and call getData. getData asks
 * for fenbu_stuent for this class, student and page, replaces li with the reply and redraws
 * through zouni.
 */
package com.ls.teacher.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.LineView;
import com.ls.study.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

public class RoundProgressBarActivity extends Activity{
	private RoundProgressBar mRoundProgressBar2;
	private ImageView studenthomework_fanhui;
	String classid,studentid;
	private TextView new_fen;
	
	LineView lineView;
	ArrayList<String>strList;
	ArrayList<Integer>dataList;
	/**
	 * Touch coordinates: x1 and y1 are saved on ACTION_DOWN, x2 and y2 on ACTION_UP, and the swipe
	 * direction comes from their differences.
	 */
	float x1=0;
	float x2=0;
	float y1=0;
	float y2=0;
	
    private XUtilHttp http = XUtilHttp.getIntenter();
    ArrayList<HashMap<String,String>>li = new ArrayList<HashMap<String,String>>();
    /**
     * Page number sent as pageno; it starts at 1, and a right swipe only decrements it from above
     * 1, so it never drops below 1.
     */
    int page=1;
    int progress=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studenthomework_activity);
		initView();
		initContent();
	}

	public void initView() {
		mRoundProgressBar2 = (RoundProgressBar) findViewById(R.id.roundBar2);
		studenthomework_fanhui=(ImageView) findViewById(R.id.studenthomework_fanhui);
		new_fen=(TextView) findViewById(R.id.new_fen);
	}

	public void initContent() {
		if(getIntent().getExtras() != null){
			classid = getIntent().getExtras().getString("classid");
			studentid = getIntent().getExtras().getString("studentid");
		}else{
			classid="";
			studentid = "";
		}
		
		// The history comes from StudentActivity's static list, and its last entry counts as the
		// latest mark. An empty history or a missing latest mark leaves the bar at 0.
		li = StudentActivity.getLi();
		if(li.size() != 0){
		Log.i("************lastmark",""+li.get(li.size()-1).get("mark"));
        if(li.get(li.size()-1).get("mark")!=null && !li.get(li.size()-1).get("mark").equals("")){
    		// The mark must be an integer string, because Integer.parseInt throws otherwise.
    		progress = Integer.parseInt(li.get(li.size()-1).get("mark"));
    		mRoundProgressBar2.setProgress(progress);
            new_fen.setText(li.get(li.size()-1).get("mark")+"分"); 
        }
		}
		
        
		studenthomework_fanhui.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		zouni();
	}
	
	@SuppressLint("ResourceAsColor")
	public void zouni(){
		lineView = (LineView)findViewById(R.id.line_view);
		// New label and value lists are built on every call, so each redraw replaces the chart
		// contents instead of adding to them.
		strList = new ArrayList<String>();
		dataList = new ArrayList<Integer>();
       if(li.size() != 0){
    	   for(int i =0;i<li.size();i++){
   			if(li.get(i).get("mark")==null || li.get(i).get("mark").equals("")) continue;
   			Log.i("time********", li.get(i).get("time").substring(5,9));
   			Log.i("mark********",li.get(i).get("mark"));
   			// The axis label is the month and day of time (characters 5 through 9), so time
   			// needs at least 10 characters. A record without a mark is left off the chart.
   			strList.add(li.get(i).get("time").substring(5,10));
   			dataList.add(Integer.parseInt(li.get(i).get("mark")));
   		}
       }else{
    	   // 设置列數
    		for(int i=0;i<7;i++){
    			strList.add((i+1)+"日");
    		}
    		
    		// 随机数范围
    		int randomSize=(int) (Math.random()*100+1);
    		
    		// 设置随机数据
    		for(int i=0;i<7;i++){
    			dataList.add((int) (Math.random()*randomSize));
    		}
       }
       
		lineView.setBottomTextList(strList);// 设置列数
		lineView.setDataList(dataList);// 设置数据
		
	}
	
	//根据左右滑动 刷新界面
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
	    if(event.getAction() == MotionEvent.ACTION_DOWN) {
	    		        x1 = event.getX();
	    		        y1 = event.getY();
	    		    }
	    		    if(event.getAction() == MotionEvent.ACTION_UP) {
	    		        x2 = event.getX();
	    		        y2 = event.getY();
	    		        // Vertical movement over 50 pixels is checked first, so a swipe that moves
	    		        // more than 50 vertically never pages. For example, a touch down at x 300
	    		        // and up at x 200, with y changing by 10, takes the left-swipe branch and
	    		        // moves page from 1 to 2.
	    		        if(y1 - y2 > 50) {
	    		        	// vertical swipe: ignored
	    		        } else if(y2 - y1 > 50) {
	    		        	// vertical swipe: ignored
	    		        } else if(x1 - x2 > 50) {
	    		        	page++;
	    		        	getData();
	    		        } else if(x2 - x1 > 50) {
	    		        	if(page!=1 && page !=0){
	    		        		page--;
	    		        		getData();
	    		        	}
	    		        }
	    		    }
	    		    return super.onTouchEvent(event);
    }
    
    //折线图上面的数据
    public void getData(){
    	Log.i("折线请求数据",classid+"//"+studentid+"//"+page);
    	String[][] param;
		param = new String[][] { { "fenbu_stuent" },
				    {"ClassID",classid},
				    {"studentid",studentid},
				    {"pageno",""+page}, };
		http.addDialogSend(this, param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				if(data != null){
					Log.i("折线data***", data);
					// li is replaced by this page's records; if the page is empty, zouni draws
					// random placeholder data.
					li = JsonUtil.getArrayList(data);
					if(li.size() != 0){
					Log.i("折线data拆解li.get(i).get(time)***",li.get(0).get("time"));
					Log.i("折线data拆解Integer.parseInt(li.get(i).get(mark))***",""+(Integer.parseInt(li.get(0).get("mark"))));
					}
					zouni();
				}
				
			}
		});
    }
}
