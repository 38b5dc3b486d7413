/*
 * Shows the signed-in user's profile and offers logout. setupView binds the views and sets the
 * title and button listeners. It then requests getsetting for the stored UserId, and the first row
 * of the reply fills the avatar and the profile text fields. The exit button clears the stored
 * isLogin entry, calls SysApplication's exit1 and then starts WelcomeActivity.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.x;

public class SettingActivity extends BaseNewActivity{

	private TextView title_textview;
	private ImageView title_fanhui;
	private TextView identity, signature, nickname, gender, district, email;
	private RelativeLayout exit_rl;
	private ImageButton exit;
	private RoundImageView touxiang;
	private TextView loginname;
	private XUtilHttp http = XUtilHttp.getIntenter();
	private SharedPreXML xml = SharedPreXML.getIntenter();

	@Override
	public void setContent() {
		setContentView(R.layout.setting);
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
		// initView must run before initContent, which attaches listeners to the title_fanhui and
		// exit views found there.
		initView();
		initContent();
		initData();
	}

	private void initView() {
		title_fanhui =getImageView(R.id.title_fanhui);
		title_textview =getTextView(R.id.title_textview);
		identity = getTextView(R.id.identity);
		signature= getTextView(R.id.signature);
		nickname = getTextView(R.id.nickname);
		gender = getTextView(R.id.gender);
		district = getTextView(R.id.district);
		email= getTextView(R.id.email);
		exit_rl = getRelativeLayout(R.id.exit_rl);
		exit = getImageButton(R.id.exit);
		touxiang = (RoundImageView) this.findViewById(R.id.touxiang);
		loginname = (TextView) this.findViewById(R.id.loginname);
	}

	private void initContent() {
		title_textview.setText("设置");
		
		title_fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isLogin entry is removed first, so it is already gone from the store when
				// WelcomeActivity starts.
				SharedPreXML.getIntenter().removeTag("isLogin");
				System.out.println("**********进入退出***********");
				SysApplication.getInstance().exit1();
				System.out.println("**********进入退出***********");
				Intent intent =new Intent(SettingActivity.this,WelcomeActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		String[][]param;
		// UserId is read from the SharedPreXML store, so this request depends on a value saved
		// there earlier.
		param = new String[][]{{"getsetting"},{"userid",xml.getString("UserId")}};
		http.addDialogSend(this, param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				if(data!= null){
					Log.i("设置页data***", data);
					ArrayList<HashMap<String,String>>li = JsonUtil.getArrayList(data);
					Log.i("data***classinfoEntity", data);
					// Only the first row of the reply is read, so it must exist. Its headicon
					// value is loaded as the avatar image URL.
					x.image().bind(touxiang, li.get(0).get("headicon"));
					identity.setText(li.get(0).get("identity"));
					signature.setText(li.get(0).get("signature"));
					nickname.setText(li.get(0).get("nickname"));
					gender.setText(li.get(0).get("gender"));
					district.setText(li.get(0).get("district"));
					email.setText(li.get(0).get("email"));
					// loginname comes from local storage, not from the response; a normal login
					// stores only UserName.
					loginname.setText(xml.getString("loginname", xml.getString("UserName")));
				}
				
			}
		});
		
	}

}
