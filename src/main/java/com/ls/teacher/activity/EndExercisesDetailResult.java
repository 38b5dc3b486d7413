/*
 * Lists the result rows returned for one hwid. onCreate reads hwid from the intent, binds the list
 * view in init, then calls http, which posts it to Confign.url + "endText". On a reply with status
 * true, the "result" array becomes a list of string maps that setAdapter shows through
 * EndResultAdapter.
 */
package com.ls.teacher.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ls.study.adapter.EndResultAdapter;
import com.ls.study.confign.Confign;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//期末习题结果activity
public class EndExercisesDetailResult extends AllNavParent {
	//声明组件
	private ListView end_listview;
	/**
	 * Stays null until a reply with status true arrives, and is replaced, not merged, on each
	 * success.
	 */
	private List<HashMap<String, String>> list;
	private EndResultAdapter adapter;
	private String hwid;//试题id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//添加activity到list集合里
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.endexercises_detail_result, "答题情况");
		//得到上一个页面传来的试题id
		hwid = getIntent().getStringExtra("hwid");
		init();//组件初始化
		http();//联网
	}
	//初始化方法
	public void init(){
		//组件绑定功能id
		end_listview = (ListView) findViewById(R.id.end_listview);
	}
	
	//联网
	public void http(){
		// Posts Hwid straight through xUtils. A failed request or an error reply shows a message
		// and leaves the list blank; the cancel callback is empty.
		RequestParams params = new RequestParams(Confign.url + "endText");
		//发送参数
		params.addBodyParameter("Hwid", hwid);
		//post请求
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network errors show the shared "net_long" string resource and leave the list
				// untouched.
				ToastUtil.popupMessage(x.app(), ToastUtil.xmlString(R.string.net_long));
			}

			@Override
			public void onFinished() {
				
			}

			//联网成功获取数据
			@Override
			public void onSuccess(String result) {
				try {
					//json格式获取数据
					JSONObject jsonObject = new JSONObject(result);
					if (!jsonObject.getBoolean("status")) {
						ToastUtil.popupMessage(x.app(), jsonObject.getString("errorMsg"));
						return;
					}
					// The result array goes back through its string form so that JsonUtil turns
					// each object into a HashMap of strings.
					list = JsonUtil.getArrayList(jsonObject.getJSONArray("result").toString());
					setAdapter();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	
	//设置适配器
	public void setAdapter(){
		// A new adapter is built on every call, using end_result_item as the row layout.
		adapter = new EndResultAdapter(this, list, R.layout.end_result_item);
		end_listview.setAdapter(adapter);
	}

}
