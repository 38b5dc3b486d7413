/*
 * Registers a new account from a user name and a password typed twice, then logs straight in. On a
 * non-null reply it finishes the activity held in Confign.other and stores the returned user
 * fields and the typed password in shared preferences. It then sets isLogin to true and opens
 * MainActivity.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.OtherProUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUp extends Activity{

	private EditText name,pwd,pwd2;
	private XUtilHttp http = XUtilHttp.getIntenter();
	private SharedPreXML xml = SharedPreXML.getIntenter();
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.sign_up);
		name = (EditText) findViewById(R.id.name);
		pwd = (EditText) findViewById(R.id.pwd);
		pwd2= (EditText) findViewById(R.id.pwd2);
		Button login = (Button) findViewById(R.id.login);
		// setFlags replaces every paint flag with the underline flag alone.
		login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
	}
	
	/**
	 * 回登陆界面
	 * @param v
	 */
	public void mainClick(View v){
		finish();
	}
	
	/**
	 * 提交注册
	 * @param view
	 */
	public void submitClick(View view){
		String names = name.getText().toString();
		String pwds = pwd.getText().toString();
		String pwd2s = pwd2.getText().toString();
		// Each ToastUtil.isDataNull call must return true for the next check to run. The
		// confirmation field is only compared with the password and is not checked on its own.
		if(ToastUtil.isDataNull(names, "用户名不能为空")){
			if(ToastUtil.isDataNull(pwds, "密码不能为空")){
				if(!pwds.equals(pwd2s)){
					ToastUtil.popupMessage("2次密码输入不一样");
				}else{
					// type and apptype are both sent as 1, and the password goes exactly as typed.
					String[][] params = { { "register" }, { "type", "1" },
							{ "userName", names }, { "password", pwds }, { "apptype", "1" } };
					http.addDialogSend(this, params, new SuceessValue() {
						
						@Override
						public void returnSuceess(String json) {
							if(json!=null){
								// Runs before parsing, so that activity is finished even if the
								// reply cannot be parsed.
								Confign.other.finish();
								try {
									// The reply must be an array whose first object holds Name, UserId,
									// UserName and accessCode. A parse failure is only logged, and
									// this screen stays open.
									JSONArray array = new JSONArray(json);JSONObject object = array.getJSONObject(0);
									xml.setString("Name", object.getString("Name"));
									xml.setString(object, "UserId","UserName","accessCode");
									// The typed password, not a value from the reply, is what gets
									// stored.
									xml.setString("password", pwds);
									xml.setBoolean("isLogin", true);
									OtherProUtil.addDevelop();
									startActivity(new Intent(SignUp.this,MainActivity.class));
									finish();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			}
		}
	}
}
