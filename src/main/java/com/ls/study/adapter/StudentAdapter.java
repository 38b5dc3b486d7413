/*
 * Renders each student map as a student_item row with a name, grade, avatar, payment label and a
 * request caption, and wires two click actions per row. A "stat" of "1" shows the fen_new area and
 * hides tongguo; any other value does the reverse. Tapping fen_new sends a request through
 * XUtilHttp, stores the parsed result in StudentActivity, and then opens RoundProgressBarActivity
 * for that student. Tapping tongguo posts a review with stat "1" to the Authapi endpoint and shows
 * a toast if the reply's status is "true". The class id from the constructor goes into both
 * requests.
 */
package com.ls.study.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.RoundImageViews;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.RoundProgressBarActivity;
import com.ls.teacher.activity.StudentActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressWarnings("unused")
public class StudentAdapter extends DataAdapter<HashMap<String, String>> {
	
	/**
	 * A shared XUtilHttp instance used for the fen_new request.
	 */
	public XUtilHttp http = XUtilHttp.getIntenter();
	private String classid;
	/**
	 * The activity is needed both as the host for the request dialog and to start the next screen.
	 */
	public Activity mactivity;
	
	public StudentAdapter(String classid,Context c,
			List<HashMap<String, String>> list,Activity mactivity) {
		super(c, list);
		this.mactivity=mactivity;
		this.classid=classid;
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.touxiang, R.id.name, R.id.qingqiu, R.id.ty_rl,
				R.id.tongguo, R.id.yichu, R.id.delete, R.id.stuitem,
				R.id.fen_new, R.id.zhedang, R.id.fen_tv, R.id.tv_isPay };
	}

	@Override
	public View getLayout(int position, DataViewHolder holder) {
		return getResourceView(R.layout.student_item);
	}

	@Override
	public void renderData(int position, DataViewHolder holder) {
		final HashMap<String, String> map = getItemT(position);
		RelativeLayout fen_new = (RelativeLayout) holder.getView(R.id.fen_new);
		TextView fenTv = (TextView) holder.getView(R.id.fen_tv);
		setTextView(R.id.name, map.get("username"));
		setTextView(R.id.qingqiu, "请求加入班级");
		setTextView(R.id.fen_tv, map.get("grade") + "分");
		ImageView tongguo = (ImageView) holder.getView(R.id.tongguo);
		ImageView yichu = (ImageView) holder.getView(R.id.yichu);
		TextView tv_isPay = (TextView) holder.getView(R.id.tv_isPay);
		final RoundImageViews headImg = (RoundImageViews) holder.getView(R.id.touxiang);
		// This reads the "stat" value with no null check, so every map needs a "stat" key. A value
		// of "1" swaps the approve button for the grade area, and any other value does the
		// reverse.
		if (map.get("stat").trim().equals("1")) {
			tongguo.setVisibility(View.GONE);
			fen_new.setVisibility(View.VISIBLE);
	
		} else {
			tongguo.setVisibility(View.VISIBLE);
			fen_new.setVisibility(View.GONE);
			
		}
		// A fee value that is present and not empty counts as paid; null or "" counts as unpaid.
		if(map.get("SumRegistrationFee")!=null&&!map.get("SumRegistrationFee").equals("")){
			tv_isPay.setText("已支付");
		}else{
			tv_isPay.setText("未支付");
		}
		// With no avatar URL, the default headicon drawable is set first; the xUtils bind below
		// still runs with that null or empty value.
		if(map.get("headicon")==null||map.get("headicon").equals("")){
			headImg.setImageResource(R.drawable.headicon);
		}
		x.image().bind(headImg, map.get("headicon"));

		// The anonymous listeners capture this row's map, so each tap acts on the student shown
		// when the row was last filled.
		fen_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("跳转classid***", classid);
				Log.i("跳转studentid***", map.get("userid"));
				// The request is a table of string rows: a single-entry first row, followed by
				// name/value pairs for class id, student id and page 1.
				String[][] param = { { "fenbu_stuent" }, { "ClassID", classid },
						{ "studentid", map.get("userid") }, { "pageno", "1" } };
				http.addDialogSend(mactivity, param,
						new SuceessValue() {

							@Override
							public void returnSuceess(String data) {
								if (data != null) {
									Log.i("折线data***", data);
									// The parsed list is handed to StudentActivity before the new
									// screen starts, so it is already set when
									// RoundProgressBarActivity opens. A null reply opens nothing.
									StudentActivity.setLi(JsonUtil.getArrayList(data));
									Intent intent=new Intent(mContext,RoundProgressBarActivity.class);
									intent.putExtra("classid", classid);
									intent.putExtra("studentid", map.get("userid"));
									mactivity.startActivity(intent);
								}
							}
						});
			}
		});

		tongguo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The review is posted straight through x.http() to Confign.Confign_WEB_PRE plus
				// "/Authapi/", not through the shared http helper.
				RequestParams params = new RequestParams(Confign.Confign_WEB_PRE
						+ "/Authapi/");
				params.addBodyParameter("key", "review");
				params.addBodyParameter("userid", map.get("userid"));
				params.addBodyParameter("stat", "1");
				params.addBodyParameter("classid", classid);
				x.http().post(params, new Callback.CommonCallback<JSONObject>() {

					@Override
					public void onSuccess(JSONObject result) {
						try {
							String status = result.getString("status");
							// Only a status of exactly "true" shows the toast. A missing "status"
							// key throws JSONException, which is caught and printed. The error,
							// cancel and finish callbacks below do nothing, so the row is not
							// changed after the request.
							if (status != null && status.equals("true")) {
								ToastUtil.popupMessage("成功！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {

					}

					@Override
					public void onCancelled(Callback.CancelledException cex) {

					}

					@Override
					public void onFinished() {

					}
				});
			}
		});
	}

}
