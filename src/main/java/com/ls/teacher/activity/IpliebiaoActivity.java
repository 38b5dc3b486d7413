/*
 * Lets the user switch the app's server between a stored hkyh address and a stored school address.
 * initContent reads both addresses and the saved credentials from SharedPreXML, hides a row whose
 * address is empty, and shows a check next to the one matching Confign.url. Tapping a row saves
 * the current three Confign URLs in lastServer, points them at the chosen host and logs in again.
 * Success stores the new session and the host in the UseIp table and leads to MainActivity; a null
 * reply, a false status or unreadable JSON calls restoreServer instead.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.colordialog.PromptDialog;
import com.google.gson.Gson;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.LoginRegisterEntity;
import com.ls.study.util.OtherProUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import dao.ContactInfoDao;
import dao.impl.ContactInfoImpl;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IpliebiaoActivity extends BaseNewActivity {

	private ImageView title_fanhui;
	private TextView title_textview;
	private TextView hkyh_ip; // hkyh网络ip
	private TextView school_ip;// 学校ip
	private ImageView duihao_hkyh; // hkyh网络对号
	private ImageView duihao_school; // 学校ip对号
	private LinearLayout hkyh;// hkyh网络
	private LinearLayout school; // 学校
	private String SchoolIp = "";
	private String HkyhIp = "";
	private SharedPreXML xml = SharedPreXML.getIntenter();
	private XUtilHttp http = XUtilHttp.getIntenter();
	private LoginRegisterEntity loginRegisterEntity;
	private ContactInfoDao dao;
	private String username = "";
	private String password = "";
	/**
	 * Snapshot of Confign.url, Confign_WEB_PRE and Confign_WEB_SERVER_PATH in that order;
	 * restoreServer reads the same indices, so the two must stay in step.
	 */
	private String[] lastServer; // 切换前的服务器地址

	@Override
	public void setContent() {
		setContentView(R.layout.ip_liebiao);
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
	}

	@Override
	public void setModel() {

	}

	private void initView() {
		title_fanhui = getImageView(R.id.title_fanhui);
		title_textview = getTextView(R.id.title_textview);
		hkyh_ip = getTextView(R.id.hkyh_ip);
		school_ip = getTextView(R.id.school_ip);
		duihao_hkyh = getImageView(R.id.duihao_hkyh);
		duihao_school = getImageView(R.id.duihao_school);
		hkyh = getLinearLayout(R.id.hkyh);
		school = getLinearLayout(R.id.school);

	}

	private void initContent() {
		title_textview.setText("IP设置");
		title_fanhui
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		SchoolIp = xml.getString("schoolIp");
		HkyhIp = xml.getString("hkyhIp");
		username=xml.getString("UserName");
		password=xml.getString("password");

		// 判断是否切换hkyh网络或者校园网
		if (HkyhIp == null || HkyhIp.equals("")) {
			hkyh.setVisibility(View.INVISIBLE);
		} else {
			hkyh_ip.setText(HkyhIp);
			// The row is marked current only when Confign.url equals exactly the URL built from
			// this host, the same form the click handler writes.
			if (Confign.url.equals("http://" + HkyhIp + "/Authapi/?key=")) {
				duihao_hkyh.setVisibility(View.VISIBLE);
			} else {
				duihao_hkyh.setVisibility(View.INVISIBLE);
			}
		}
		if (SchoolIp == null || SchoolIp.equals("")) {
			school.setVisibility(View.INVISIBLE);

		} else {
			school_ip.setText(SchoolIp);
			if (Confign.url.equals("http://" + SchoolIp + "/Authapi/?key=")) {
				duihao_school.setVisibility(View.VISIBLE);
			} else {
				duihao_school.setVisibility(View.INVISIBLE);
			}
		}

		hkyh.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HkyhIp == null || HkyhIp.equals("")) {

				} else {
					lastServer = new String[] { Confign.url, Confign.Confign_WEB_PRE, Confign.Confign_WEB_SERVER_PATH };
					Confign.url = "http://" + HkyhIp + "/Authapi/?key=";
					Confign.Confign_WEB_PRE = "http://" + HkyhIp;
					Confign.Confign_WEB_SERVER_PATH = "http://" + HkyhIp + "/Authapi/?";
					inithkyhData();

				}
			}
		});
		school.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SchoolIp == null || SchoolIp.equals("")) {

				} else {
					Log.i("******SchoolIp", SchoolIp);
					// The school path follows the same order as the hkyh one: snapshot first, then
					// rewrite, then log in.
					lastServer = new String[] { Confign.url, Confign.Confign_WEB_PRE, Confign.Confign_WEB_SERVER_PATH };
					Confign.url = "http://" + SchoolIp + "/Authapi/?key=";
					Confign.Confign_WEB_PRE = "http://" + SchoolIp;
					Confign.Confign_WEB_SERVER_PATH = "http://" + SchoolIp + "/Authapi/?";
					initschoolData();
				}
			}
		});

	}

	// 切换hkyh网络数据
	private void inithkyhData() {
		Log.i("logins***",username+"  "+SchoolIp+"    T");
		String loginname=xml.getString("loginname");
		// A missing loginname is sent as "" rather than null.
		if(loginname==null||loginname.equals("")){
			loginname="";
		}
		String[][] Parameters = { { "login_register1" }, { "userName", username },
				{ "password", password }, { "ip", SchoolIp },{"loginname",loginname},
				 {"apptype", "T"},
				{ "ymname", xml.getString("ymname") },{"name",xml.getString("Name")}};
		http.addAllSend(Parameters, new SuceessValue() {
			@Override
			public void returnSuceess(String result) {
				if (result != null) {
					Log.i("Ipliebiaodata***", result);
					loginRegisterEntity = new Gson().fromJson(result,
							LoginRegisterEntity.class);
					// On success the UserId and loginname come from the new server's reply, while
					// the password is the one already saved.
					if (loginRegisterEntity.isStatus() == true) {
						xml.setString("UserId",
								loginRegisterEntity.getUserId());
						xml.setString("password", password);
						xml.setBoolean("isLogin", true);
						xml.setString("loginname", loginRegisterEntity.getLoginname());
				
						dao = new ContactInfoImpl(IpliebiaoActivity.this);
						List<Map<String, Object>> list =dao.selectAllUseIp();
						// Overwrites the first stored UseIp row when one exists and inserts only
						// when the table is empty, so repeated switches don't add rows.
						if(list.size()>0){
							int id=Integer.parseInt(list.get(0).get("id").toString());
							dao.updateUseIp(id,HkyhIp);
						}else{
							dao.insertUseIp(HkyhIp);
						}
						
						// dialog() only moves to MainActivity when its button is pressed, while
						// addDevelop runs right after the dialog is shown.
						dialog();
						OtherProUtil.addDevelop();
					} else {
						restoreServer();
					}
				} else {
					restoreServer();
				}
			}
		});
	}

	// 切换学校网数据
	private void initschoolData() {
		// Unlike the hkyh login, this posts the "login" action with type "1" and apptype "1". It
		// expects a JSON array whose first object carries UserId, UserName and accessCode.
		String[][] Parameters = { { "login" }, { "type", "1" },
				{ "userName", username }, { "password", password },
				{ "apptype", "1" } };
		http.addDialogSend(this, Parameters, new SuceessValue() {
			@Override
			public void returnSuceess(String result) {
				if (result != null) {
					Log.i("schoolipdata", result);
					try {

						// An empty array or a non-array reply throws JSONException before anything
						// is stored, and the catch below restores the previous server.
						JSONObject jsonobject = new JSONArray(result)
								.getJSONObject(0);
						xml.setString(jsonobject, "UserId", "UserName",
								"accessCode");
						xml.setString("password",password);
						xml.setBoolean("isLogin", true);
				
						dao = new ContactInfoImpl(IpliebiaoActivity.this);
						List<Map<String, Object>> list =dao.selectAllUseIp();
						if(list.size()>0){
							int id=Integer.parseInt(list.get(0).get("id").toString());
							dao.updateUseIp(id,SchoolIp);
						}else{
							dao.insertUseIp(SchoolIp);
						}
						OtherProUtil.addDevelop();
						Intent intent =new Intent(IpliebiaoActivity.this,MainActivity.class);
						startActivity(intent);
                        finish();
					} catch (JSONException e) {
						e.printStackTrace();
						restoreServer();
					}

				} else {
					restoreServer();
				}
			}
		});
	}

	// 切换失败时回到切换前的服务器
	private void restoreServer() {
		// Relies on lastServer having been set by the click handler that started the request; only
		// the two login callbacks call this method.
		Confign.url = lastServer[0];
		Confign.Confign_WEB_PRE = lastServer[1];
		Confign.Confign_WEB_SERVER_PATH = lastServer[2];
	}

	public void dialog() {
		new PromptDialog(this).setDialogType(3)
				.setTitleText("提示").setContentText("切换成功,当前网络为星河网络")
				.setPositiveListener("确定", new PromptDialog.OnPositiveListener() {
					@Override
					public void onClick(PromptDialog dialog) {
						Intent intent =new Intent(IpliebiaoActivity.this,MainActivity.class);
						startActivity(intent);
                        finish();
						dialog.dismiss();
					}
				}).show();
	}


}
