/*
 * Shows one class's details: it reads a class id from the launching intent, asks XUtilHttp for the
 * "classinfo" record and writes the Gson-parsed reply into a fixed set of text views. setupView
 * runs three steps in order: initView binds the views, initContent sets the title, stores classid
 * and wires the title buttons, and initData sends the request. The callback of that request fills
 * the views. classid is the state handed from initContent to initData, and classinfoEntity keeps
 * the last parsed reply.
 */
package com.ls.teacher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClassinfoEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

public class ClassInfoActivity extends BaseNewActivity {
	private ImageView title_fanhui, title_bianji;
	private TextView title_textview;
	/**
	 * One XUtilHttp instance, obtained through getIntenter, sends the request in initData.
	 */
	private XUtilHttp http = XUtilHttp.getIntenter();
	/**
	 * Holds the "classid" extra, or "" when the intent carries no extras at all.
	 */
	private String classid;
	private ClassinfoEntity classinfoEntity;
	/**
	 * Filled only by the initData callback; the last three get fallback text when their value is
	 * null or empty.
	 */
	private TextView grade, classname, course, coursename, department,
			subject, prop, address, time,applyPrice,SupportingMaterials,SupportingPrice;

	/**
	 * The order matters: initContent writes to title_textview, which initView binds, and initData
	 * sends the classid that initContent sets.
	 */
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
		title_bianji = getImageView(R.id.title_bianji);
		grade = getTextView(R.id.grade);
		classname = getTextView(R.id.classname);
		course = getTextView(R.id.course);
		coursename = getTextView(R.id.coursename);
		department = getTextView(R.id.department);
		subject = getTextView(R.id.subject);
		prop = getTextView(R.id.prop);
		address = getTextView(R.id.address);
		time = getTextView(R.id.time);
		applyPrice = getTextView(R.id.applyPrice);
		SupportingMaterials = getTextView(R.id.SupportingMaterials);
		SupportingPrice = getTextView(R.id.SupportingPrice);
		
		
	}

	@Override
	public void setContent() {
		setContentView(R.layout.classinfo);
	}

	private void initContent() {
		title_textview.setText("班级信息");

		// When extras exist but hold no "classid" entry, Bundle.getString returns null, so classid
		// can be null as well as "".
		if (getIntent().getExtras() != null) {
			classid = getIntent().getExtras().getString("classid");
		} else {
			classid = "";
		}

		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The listener on title_bianji has an empty body, so a tap does nothing.
		title_bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	private void initData() {
		// The first row names the request and each later row is a key/value pair, the same layout
		// the other activities here use.
		String datas[][] = { { "classinfo" }, { "classid", classid } };

		http.addDialogSend(this, datas, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				// A null reply leaves every view showing its layout text.
				if (data != null) {
					Log.i("data***", data);
					// Reply fields that are missing from the JSON stay null in the entity.
					classinfoEntity = new Gson().fromJson(data,
							ClassinfoEntity.class);

					Log.i("data***classinfoEntity",classinfoEntity.toString());
					Log.i("data***grade",classinfoEntity.getGrade());
					grade.setText(classinfoEntity.getGrade());
					classname.setText(classinfoEntity.getCname());
					course.setText(classinfoEntity.getCourseid());
					coursename.setText(classinfoEntity.getCoursename());
					department.setText(classinfoEntity.getDepartment());
					subject.setText(classinfoEntity.getSubject());
					prop.setText(classinfoEntity.getProp());
				address.setText(classinfoEntity.getAddress());
				time.setText(classinfoEntity.getTime());
				// Null or empty supporting materials show a placeholder text. Any other value is
				// shown as given, since +"" only turns it into a String.
				if (classinfoEntity.getSupportingMaterials()!=null && !classinfoEntity.getSupportingMaterials().equals("")) {
					SupportingMaterials.setText(classinfoEntity.getSupportingMaterials()+"");
				}else{
					SupportingMaterials.setText("无");
				}
				
				
				// Example: a price of "" shows "0.0", while "12.5" shows "12.5".
				if (classinfoEntity.getSupportingPrice()!=null && !classinfoEntity.getSupportingPrice().equals("")) {
					SupportingPrice.setText(classinfoEntity.getSupportingPrice()+"");
					
				}else{
					SupportingPrice.setText("0.0");
				}
				
				// The registration fee goes into the applyPrice view, with the same "0.0"
				// fallback.
				if (classinfoEntity.getRegistrationFee()!=null && !classinfoEntity.getRegistrationFee().equals("")) {
					applyPrice.setText(classinfoEntity.getRegistrationFee()+"");
				}else{
					applyPrice.setText("0.0");
				}
				
			}}

		});
	}

}
