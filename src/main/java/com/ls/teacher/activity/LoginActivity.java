/*
 * Logs a user in and lets the server address be changed. onCreate initialises xUtils, ShareSDK and
 * the preference store, and applies the first saved server address from the database to the static
 * URLs in Confign. A hidden address panel appears after three taps on the login layout. If the
 * stored isLogin flag is set, the activity jumps straight to MainActivity. submitClick checks both
 * fields and sends a login request. On a JSON array reply it stores the user fields and password,
 * sets isLogin and opens MainActivity.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.OtherProUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;

import dao.ContactInfoDao;
import dao.impl.ContactInfoImpl;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 教学易员登录界面
 */
public class LoginActivity extends Activity {
	private EditText name,pwd;
	private String names,pwds;
	private XUtilHttp http=XUtilHttp.getIntenter();
	private SharedPreXML xml=SharedPreXML.getIntenter();
	private Button forgot;
	private TextView yes,no;
	private TextView useIp;
	private EditText ip_et;
	private RelativeLayout ip_rl;
	private LinearLayout login_ll;
	public static String ips;
	private ContactInfoDao dao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Library and preference setup happens before any request or xml lookup below.
		x.Ext.init(getApplication());
		ShareSDK.initSDK(this);
		xml.init(getApplication());
		setContentView(R.layout.login);
		forgot=(Button)findViewById(R.id.forgot);
		name=(EditText) findViewById(R.id.name);
		pwd=(EditText) findViewById(R.id.pwd);
		ip_rl=(RelativeLayout) findViewById(R.id.ip_rl);
		yes=(TextView) findViewById(R.id.yes);
		no=(TextView) findViewById(R.id.no);
		ip_et=(EditText) findViewById(R.id.ip_et);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ip_et.getText().toString().equals("")) {
					Confign.url="http://"+ip_et.getText().toString()+"/Authapi/?key=";
					Confign.Confign_WEB_PRE="http://"+ip_et.getText().toString();
					Confign.Confign_WEB_SERVER_PATH="http://"+ip_et.getText().toString()+"/Authapi/?";
					ip_rl.setVisibility(View.GONE);
				}
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ip_rl.setVisibility(View.GONE);
			}
		});
		login_ll=(LinearLayout) findViewById(R.id.login_ll);
		login_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The counter resets when the panel opens, so taps 3, 6, 9 and so on each reveal
				// it.
				ipTapCount++;
				if (ipTapCount==3) {
					ip_rl.setVisibility(View.VISIBLE);
					ipTapCount=0;
				}
			}
		});
		dao=new ContactInfoImpl(this);
		List<Map<String, Object>> useIps=dao.selectAllUseIp();
		// Uses the first saved row's useIp; with no rows the existing Confign values stay.
		if (useIps.size()>0) {
			Confign.url="http://"+useIps.get(0).get("useIp").toString()+"/Authapi/?key=";
			Confign.Confign_WEB_PRE="http://"+useIps.get(0).get("useIp").toString();
			Confign.Confign_WEB_SERVER_PATH="http://"+useIps.get(0).get("useIp").toString()+"/Authapi/?";
		}
		forgot.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		((Button)findViewById(R.id.sign)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// finish does not end onCreate, so the useIp listener below is still set up.
		if (xml.getBoolean("isLogin") ) {
			//自动登录
			OtherProUtil.addDevelop();
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			this.finish();
			
		}//end if
		useIp=(TextView)findViewById(R.id.useIp);
		useIp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(LoginActivity.this, useIpList.class);//切换服务器界面
				startActivity(intent);
			}
		});
	}
	/**
	 * Counts taps on the login layout for the hidden address panel.
	 */
	int ipTapCount=0;
	
	public void mainClick(View view){
		String tag=view.getTag().toString();
		// Tag "1" does nothing; only tag "2" opens sign-up.
		if ("1".equals(tag)) {//忘记密码，不做处理
		}else if ("2".equals(tag)) {//注册
			// Stored in Confign before SignUp starts.
			Confign.other=this;
			Intent intent=new Intent(this,SignUp.class);
			startActivity(intent);
		}

	}
	
	public void submitClick(View view){
		names=name.getText().toString();
		pwds=pwd.getText().toString();
		// A false result from isDataNull stops the submit, so no request is sent with an empty
		// name or password.
		if (!ToastUtil.isDataNull(names, "用户名不能为空")) {
			return;
		}
		if (!ToastUtil.isDataNull(pwds, "密码不能为空")) {
			return;
		}
		
		String[][] param={{"login"},{"type","1"},{"userName",names},{"password",pwds},{"apptype", "1"}};
		http.addDialogSend(this,param,new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				// A null or empty reply and a reply that is not a JSON array both end in the same
				// failure toast.
				if (data!=null&&!data.equals("")) {				
					try {
						JSONArray arr=new JSONArray(data);
						JSONObject json=arr.getJSONObject(0);
						xml.setString("Name", json.getString("Name"));
						// Copies UserId, UserName and accessCode from the first array element.
						xml.setString(json, "UserId","UserName","accessCode");
						xml.setString("password", pwds);
						// Setting this flag lets the next launch skip the form through the check
						// in onCreate.
						xml.setBoolean("isLogin", true);
						OtherProUtil.addDevelop();
						
						startActivity(new Intent(LoginActivity.this,MainActivity.class));
						LoginActivity.this.finish();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
					}				
				}else {//登录失败
					Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
}
