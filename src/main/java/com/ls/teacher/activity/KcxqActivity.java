/*
 * Shows one course's details for the courseid extra: cover image, name, subject, textbook, price,
 * counts per resource type and introduction. setupView finds the views, then sets the title and
 * back button and reads courseid, then initData sends the details request. The response is parsed
 * with Gson into ClassDetailEntity, and each field is written into its text view behind a fixed
 * Chinese label.
 */
package com.ls.teacher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClassDetailEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import org.xutils.x;

/*
 * 课程详情
 */
public class KcxqActivity extends BaseNewActivity {

	private ImageView title_fanhui;
	private TextView title_textview;
	private XUtilHttp http = XUtilHttp.getIntenter();
	private ClassDetailEntity classDetailEntity;
	private String courseid;
	private ImageView tu;
	private TextView name;
	private TextView xueke;
	private TextView ptjc;
	private TextView price;
	private TextView kj;
	private TextView wk;
	private TextView tp;
	private TextView sp;
	private TextView xt;
	private TextView intr;

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
		initData();

	}

	private void initView() {
		title_fanhui = getImageView(R.id.title_fanhui);
		title_textview = getTextView(R.id.title_textview);
		tu = getImageView(R.id.tu);
		name = getTextView(R.id.name);
		xueke = getTextView(R.id.xueke);
		ptjc = getTextView(R.id.ptjc);
		price = getTextView(R.id.price);
		kj = getTextView(R.id.kj);
		wk = getTextView(R.id.wk);
		tp = getTextView(R.id.tp);
		sp = getTextView(R.id.sp);
		xt = getTextView(R.id.xt);
		intr = getTextView(R.id.intr);
	}

	private void initContent() {
		title_textview.setText("课程详情");
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if (getIntent().getExtras() != null) {
			courseid = getIntent().getExtras().getString("courseid");
		} else {
			// Without extras courseid is empty, and the request is still sent with that value.
			courseid = "";
		}
	}

	private void initData() {
		// The first row names the action, and the next holds the courseid key and its value.
		String[][] param = { { "details" }, { "courseid", courseid } };
		http.addSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String result) {
				// A null result leaves the screen as laid out; a non-null one is used without
				// checking the parsed entity, and getImgurl must return a list for the isEmpty
				// call.
				if (result != null) {
					classDetailEntity = new Gson().fromJson(result,
							ClassDetailEntity.class);

					Log.i("课程详情data******", result);
					// The first FileName, if the response holds an image, is bound as given, with no
					// Confign_WEB_PRE prefix.
					if (!classDetailEntity.getImgurl().isEmpty())
						x.image().bind(
								tu,
								classDetailEntity.getImgurl().get(0).getFileName());
					name.setText(classDetailEntity.getCoursename());
					xueke.setText("所属学科："+classDetailEntity.getSubject());
					ptjc.setText("配套教材："+classDetailEntity.getProp());
					// Values are concatenated as the entity gives them, so a price of 25 shows as
					// ￥25 and each count follows its label.
					price.setText("￥"+classDetailEntity.getPrice());
					kj.setText("课件："+classDetailEntity.getCourseCount());
					wk.setText("微课："+classDetailEntity.getCoursewareCount());
					tp.setText("图片："+classDetailEntity.getPictureCount());
					sp.setText("视频："+classDetailEntity.getVideoCount());
					xt.setText("习题："+classDetailEntity.getExercisesCount());
					// The two leading spaces indent the first line of the introduction.
					intr.setText("  "+classDetailEntity.getIntroduce());
				}

			}
		});

	}

	@Override
	public void setContent() {
		setContentView(R.layout.kcxqactivity);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

}
