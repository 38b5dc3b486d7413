/*
 * Shows one exercise read-only: getData fetches it by id and builds disabled option buttons with
 * the correct ones pre-checked, or shows a text answer for types 4 and 5, while http2 loads the
 * analysis text that title_Result toggles. The id is looked up by position in one of three static
 * sources, chosen by the "fromw" extra. mainClick steps to the previous or next exercise by
 * relaunching this activity with position ±1 and finishing the current one, or opens AnswerRecord.
 * When the exercise comes from the courseware screen, begin/end buttons drive a test shared
 * through Mark's static fields: Marks marks a running test and hwid holds the id that assign_text
 * returns.
 */
package com.ls.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbetec.mark.Mark;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.fragment.ExercisesFragment;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;
import com.ls.teacher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ExercisesDetail extends AllNavParent {
	private XUtilHttp http = XUtilHttp.getIntenter();
	private Button bt_beginExercisesDetail, bt_endExercisesDetail;
	private SharedPreXML xml = SharedPreXML.getIntenter();

	private RadioGroup da;
	private TextView content, title;
	private TextView answera;
	private ImageView title_Result;
	private String[] answers;
	private String id;
	private String answer;
	private String type;
	private int fromw;
	/**
	 * Tracks whether the analysis text is shown; it starts false, so the first tap on title_Result
	 * reveals it.
	 */
	private boolean hide = false;
	private int position;
	/**
	 * Reassigned for each option inflated in getData; only the current option is held.
	 */
	private CompoundButton optionView = null;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.exercises_detail, "习题");
		title = (TextView) findViewById(R.id.title);
		da = (RadioGroup) findViewById(R.id.da);
		title_Result = (ImageView) findViewById(R.id.title_Result);
		answera = (TextView) findViewById(R.id.answer);
		inflater = LayoutInflater.from(this);
		// fromw picks where id comes from: 1 uses the lesson-plan resources, 2 uses
		// JiangInfoActivity.xiti, and any other value (default -1) uses ExercisesFragment.list.
		// position is the index into that source.
		fromw = getIntent().getIntExtra("fromw", -1);
		// Defaults to -1 when the extra is missing.
		position = getIntent().getIntExtra("arg2", -1);

		if (fromw == 1) {// 教案重难点的习题
			id = NewsDetail.newsDetailEntity.getResInfo().get(position).getId();
			title_Result.setVisibility(View.GONE);
		} else if (fromw == 2) {// 课件界面的习题
			title_Result.setVisibility(View.VISIBLE);
			String[] xiti = JiangInfoActivity.xiti;
			// When xiti is null or empty, id stays null and the requests go out with a null id.
			if (xiti != null && xiti.length > 0) {
				id = xiti[position];
			}
		} else {
			id = ExercisesFragment.list.get(position).get("id");
		}

		// These calls need id to be resolved first, and init must bind the two buttons before
		// beginExercisesDetailOnclick and the visibility block below use them.
		getData();
		init();
		http2();
		beginExercisesDetailOnclick();
		// Only the courseware source shows a test button: Marks 0 shows "begin", Marks 1 shows
		// "end", and every other case hides both.
		if (Mark.Marks == 0 && fromw == 2) {
			bt_beginExercisesDetail.setVisibility(View.VISIBLE);
			bt_endExercisesDetail.setVisibility(View.GONE);

		} else if (Mark.Marks == 1 && fromw == 2) {
			bt_beginExercisesDetail.setVisibility(View.GONE);
			bt_endExercisesDetail.setVisibility(View.VISIBLE);
		} else {

			bt_beginExercisesDetail.setVisibility(View.GONE);
			bt_endExercisesDetail.setVisibility(View.GONE);
		}
	}

	private void getData() {
		String st[][] = { { "getexamdetails" }, { "id", id }, };
		http.addDialogSend(ExercisesDetail.this, st, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				if (data != null) {
					Log.i("***********习题数据", data);
					try {
						JSONObject obj = new JSONObject(data);
						type = obj.getString("type");
						title.setText(obj.getString("title"));
						answer = obj.getString("answer");
						Log.i("***********习题数据", answer);
						// Types 1 to 3 are rendered as option buttons; types 4 and 5 only show the
						// answer text.
						if ("1".equals(type) || "2".equals(type)
								|| "3".equals(type)) {
							JSONArray array = obj.getJSONArray("option");
							// A letter is mapped to a zero-based option index as text, e.g. "C"
							// becomes "2", which is later compared with each option's position in
							// the "option" array.
							if ("1".equals(type)) {// 单选
								if (answer.trim().equals("A")) {
									answers = new String[] { "0" };

								} else if (answer.trim().equals("B")) {
									answers = new String[] { "1" };
								} else if (answer.trim().equals("C")) {
									answers = new String[] { "2" };
								} else if (answer.trim().equals("D")) {
									answers = new String[] { "3" };
								} else if (answer.trim().equals("E")) {
									answers = new String[] { "4" };
								} else if (answer.trim().equals("F")) {
									answers = new String[] { "5" };
								}

							} else if ("2".equals(type)) {// 多选 多选从服务器得到的数据是以逗号分割的
								// Multiple answers arrive comma-separated, e.g. "A, C" splits to
								// ["A"," C"], and trimming maps them to ["0","2"].
								answers = answer.split(",");
								for (int a = 0; a < answers.length; a++) {
									// An entry that is exactly one space is left unmapped.
									if (answers[a].equals(" "))
										continue;// 遍历为空的跳过
									Log.i("data", answers[a]);

									if (answers[a].trim().equals("A")) {
										answers[a] = "0";
									} else if (answers[a].trim().equals("B")) {
										answers[a] = "1";
									} else if (answers[a].trim().equals("C")) {
										answers[a] = "2";
									} else if (answers[a].trim().equals("D")) {
										answers[a] = "3";
									} else if (answers[a].trim().equals("E")) {
										answers[a] = "4";
									} else if (answers[a].trim().equals("F")) {
										answers[a] = "5";
									}
								}

							} else if ("3".equals(type)) {// 当堂易错题有可能是对和错
								// "right" maps to index 0 and "wrong" to index 1, so the first
								// option is taken to be "right" and the second "wrong".
								if (answer.trim().equals("right")) {
									answers = new String[] { "0" };
								} else if (answer.trim().equals("wrong")) {
									answers = new String[] { "1" };
								}
							}
							// Every option is inflated with no parent and made unclickable, so the
							// checked state only shows the stored answer.
							for (int i = 0; i < array.length(); i++) {
								JSONObject ob = array.getJSONObject(i);
								String optionIndex = null;
								if ("2".equals(type)) {
									optionView = (CheckBox) inflater.inflate(
											R.layout.exercises_detail_item,
											null);
									optionView.setClickable(false);
									// Option i is checked if it matches any answer index, e.g.
									// answers ["0","2"] checks the first and third options.
									for (int j = 0; j < answers.length; j++) {
										optionIndex = i + "";
										if (optionIndex.equals(answers[j])) {
											optionView.setChecked(true);
										}
									}
								} else {
									optionView = (RadioButton) inflater
											.inflate(
													R.layout.exercises_detail_item_radio,
													null);
									optionView.setClickable(false);
									optionIndex = i + "";

									// A radio option is checked only when its index equals the
									// first answer entry; when answers is null, every option stays
									// unchecked.
									if (answers != null && optionIndex.equals(answers[0])) {

										optionView.setChecked(true);
									} else {
										optionView.setChecked(false);
									}

								}
								// True/false options show just their title; the others are
								// prefixed with the option id and "、".
								if ("3".equals(type)) {
									optionView.setText(ob.getString("title"));
								} else {
									optionView.setText(ob.getString("id") + "、"
											+ ob.getString("title"));
								}

								da.addView(optionView);
							}
						} else if ("4".equals(type) || "5".equals(type)) {
							answera.setVisibility(View.VISIBLE);
							answera.setText(answer);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * Tag "3" opens the answer record, tag "1" moves back, and any other tag moves forward,
	 * although the last-question check only applies to tag "2".
	 */
	public void mainClick(View view) {
		String tag = view.getTag().toString();
		if ("3".equals(tag)) {
			// The "biaoshi" extra is 1 for the lesson-plan and courseware sources and 2 for the
			// exercise list.
			if (fromw == 1 || fromw == 2) {
				Intent intent = new Intent(this, AnswerRecord.class);
				intent.putExtra("biaoshi", 1);
				intent.putExtra("id", id);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, AnswerRecord.class);
				intent.putExtra("biaoshi", 2);
				intent.putExtra("id", id);
				startActivity(intent);
			}

		} else {
			// Bounds are checked against the same source onCreate used, e.g. with five resources,
			// position 4 and tag "2" shows the last-question toast.
			if (fromw == 1) {
				if (position == 0 && "1".equals(tag)) {
					ToastUtil.popupMessage("已经是第一题");
					return;
				} else if (position == NewsDetail.newsDetailEntity.getResInfo()
						.size() - 1 && "2".equals(tag)) {
					ToastUtil.popupMessage("已经是最后一题");
					return;
				}
			} else if (fromw == 2) {
				if (position == 0 && "1".equals(tag)) {
					ToastUtil.popupMessage("已经是第一题");
					return;
				} else if (position == JiangInfoActivity.xiti.length - 1
						&& "2".equals(tag)) {
					ToastUtil.popupMessage("已经是最后一题");
					return;
				}
			} else {
				if (position == 0 && "1".equals(tag)) {
					ToastUtil.popupMessage("已经是第一题");
					return;
				} else if (position == ExercisesFragment.list.size() - 1
						&& "2".equals(tag)) {
					ToastUtil.popupMessage("已经是最后一题");
					return;
				}
			}
			// The new instance replaces this one via finish(), so stepping through questions does
			// not grow the back stack.
			Intent intent = new Intent(this, ExercisesDetail.class);
			if (fromw == 1) {
				if ("1".equals(tag)) {
					intent.putExtra("arg2", position - 1);
					intent.putExtra("fromw", 1);
				} else {
					intent.putExtra("arg2", position + 1);
					intent.putExtra("fromw", 1);
				}
			} else if (fromw == 2) {
				if ("1".equals(tag)) {
					intent.putExtra("arg2", position - 1);
					intent.putExtra("fromw", 2);
				} else {
					intent.putExtra("arg2", position + 1);
					intent.putExtra("fromw", 2);
				}
			} else {
				// No "fromw" extra is put here, so the next instance falls back to -1 and again
				// reads ExercisesFragment.list.
				if ("1".equals(tag)) {
					intent.putExtra("arg2", position - 1);
				} else {
					intent.putExtra("arg2", position + 1);
				}

			}

			startActivity(intent);
			finish();
		}

	}

	public void init() {
		bt_beginExercisesDetail = (Button) this
				.findViewById(R.id.bt_beginExercisesDetail);// 开始考试
		bt_endExercisesDetail = (Button) this
				.findViewById(R.id.bt_endExercisesDetail);// 结束考试
		content = (TextView) findViewById(R.id.content);// 解析

	}

	// 开始考试，点击事件

	public void beginExercisesDetailOnclick() {

		bt_beginExercisesDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				bt_beginExercisesDetail.setVisibility(View.GONE);
				bt_endExercisesDetail.setVisibility(View.VISIBLE);
				// hwid is cleared before assigning, so "end" cannot open a previous test's result
				// if this request returns no id.
				Mark.Marks = 1;
				Mark.hwid = null;
				http1();

			}
		});

		// 结束考试点击事件
		bt_endExercisesDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The result screen opens only if assign_text has stored an hwid.
				Mark.Marks = 0;
				bt_beginExercisesDetail.setVisibility(View.VISIBLE);
				bt_endExercisesDetail.setVisibility(View.GONE);

				if (Mark.hwid != null) {
					Intent intent = new Intent(ExercisesDetail.this,
							EndExercisesDetailResult.class);
					intent.putExtra("hwid", Mark.hwid);
					startActivity(intent);
				}

			}

		});

		// 点击解析展开和收起
		title_Result.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (hide) {
					content.setVisibility(View.GONE);
					hide = false;
				} else {
					content.setVisibility(View.VISIBLE);
					hide = true;
				}

			}
		});

	}

	private ProgressDialog pd;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Resets the test flag when leaving, so the next courseware exercise opens with the
		// "begin" button.
		Mark.Marks = 0;
	}

	/**
	 * Posts the question id to "textAnalysis" and shows result.Analysis, or "解析：无" when it is
	 * empty; an error leaves the analysis text unchanged.
	 */
	public void http2() {
		// 习题解析

		RequestParams params = new RequestParams(Confign.url + "textAnalysis");
		params.addBodyParameter("TestQuestionsID", id);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The "result" object is serialized and parsed again before Analysis is read
					// from it.
					String st = jsonObject.getJSONObject("result").toString();
					JSONObject js = new JSONObject(st);

					String Analysis = js.get("Analysis").toString();

					if ((Analysis == null) || (Analysis.equals(""))) {
						content.setText("解析：无");
					} else {
						content.setText("解析：" + Analysis);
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

	public void http1() {
		// When any of the three Mark values is null, nothing is sent and hwid stays null, so "end"
		// will not open a result.
		if ((Mark.classid != null) && (Mark.LectureresID != null)
				&& (Mark.ReName != null)) {

			createProgressDialog();
			// 布置课后测试 习题

			RequestParams params = new RequestParams(Confign.url
					+ "assign_text");
			params.addBodyParameter("UserId", xml.getString("UserId"));// 用户ID
			params.addBodyParameter("ClassId", Mark.classid);// 班级ID
			params.addBodyParameter("LectureresID", Mark.LectureresID);// 对应习题集

			// ReID is always sent as the fixed value "1".
			params.addBodyParameter("ReID", "1");

			params.addBodyParameter("ReName", Mark.ReName);// 对应习题集名称

			x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					// The dialog is dismissed on both success and error; a reply without "hwid"
					// throws and leaves Mark.hwid null.
					pd.dismiss();
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						Mark.hwid = (jsonObject.get("hwid").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					pd.dismiss();
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}

				@Override
				public void onFinished() {
				}
			});
		}

	}

	private void createProgressDialog() {

		// Each call replaces pd, so dismiss only reaches the dialog created last.
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载....");
		pd.show();
	}
}
