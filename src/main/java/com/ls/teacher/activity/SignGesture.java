/*
 * Collects a nine-point lock pattern twice for the class passed in the classid extra and, when
 * both entries match, submits it together with the stored UserId. A non-null reply opens
 * SignRecord with from set to SignGesture and closes this screen. The back button opens SignRecord
 * without that extra.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.NinePointLineView;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;

public class SignGesture extends Activity{

	private NinePointLineView lockView;
	private TextView shoushi;
	private String classid;
	private XUtilHttp http = XUtilHttp.getIntenter();
	private SharedPreXML xml = SharedPreXML.getIntenter();
	/**
	 * Number of accepted pattern entries in the current attempt; only 0 and 1 ever occur.
	 */
	private int gesturesEntered = 0;
	/**
	 * First entry of the current attempt, compared with the second by exact string equality.
	 */
	private String gestureOne = "";
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_gesture);
		TextView nav_title = (TextView) findViewById(R.id.nav_title);
		nav_title.setText("签到手势");
		lockView = (NinePointLineView) findViewById(R.id.lock);
		shoushi= (TextView) findViewById(R.id.shoushi);
		shoushi.setText("请输入手势");
		lockView.setOnDownSizeLis(new NinePointLineView.SendMess() {

			@Override
			public void sendSize(String pattern) {
				// gesturesEntered counts accepted entries: 0 waits for the first pattern, 1 for the
				// confirmation. A mismatch drops it back to 0, so the next gesture starts over as
				// a new first pattern.
				if(gesturesEntered==1){
					if(pattern.equals(gestureOne)){
						shoushi.setText("手势设置成功");
						// The success text is shown before the server replies, and the pattern
						// string is sent unchanged.
						submitGesture(pattern);
					}else{
						shoushi.setText("第一次与第二次手势不同，请重新输入");
						gesturesEntered = gesturesEntered-1;
					}
				}else{
					gesturesEntered=gesturesEntered+1;
					gestureOne = pattern;
					shoushi.setText("再次输入手势确认");
				}
			}
		});
		// Read after the listener is set, so submitGesture uses the value from the launching
		// intent, or null if the extra is absent.
		classid = getIntent().getStringExtra("classid");
	}
	
	private void submitGesture(String pattern){
		// A one-element first row is followed by key/value pairs, and the pattern goes under the
		// key grahp.
		String[][] params = { { "sign" }, { "classid", classid }, { "userid", xml.getString("UserId") }, { "grahp", pattern } };
		http.addDialogSend(this, params, new SuceessValue() {
			
			@Override
			public void returnSuceess(String json) {
				Log.i("签到结果", "" + json);
				// A null reply leaves this screen open with gesturesEntered still 1, so a further gesture is
				// compared with gestureOne again.
				if(json!=null){
					ToastUtil.popupMessage("手势设置成功!");
					Intent intent = new Intent(SignGesture.this,SignRecord.class);
					intent.putExtra("classid", classid);
					intent.putExtra("from", "SignGesture");
					startActivity(intent);
					finish();
				}
			}
		});
	}
	
	public void backClick(View view){
		Intent intent = new Intent(SignGesture.this,SignRecord.class);
		intent.putExtra("classid", classid);
		startActivity(intent);
		finish();
	}
}
