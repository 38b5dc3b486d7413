/*
 * Creates a class from a form. onCreate sets the layout, binds the title views and edit fields,
 * and wires the title buttons, where title_chuangjian triggers getData. getData sends a
 * "classcreate" request that carries the user id from the inherited xml store and the trimmed text
 * of every field. The reply is parsed into ClassCreateEntity, and a toast reports success or
 * failure by its status.
 */
package com.ls.teacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClassCreateEntity;
import com.ls.study.util.SysApplication;

public class CreateClassActivity extends AllNav {

	private ImageView title_fanhui;
	private TextView title_textview;
	private TextView title_chuangjian;
	private EditText grade;
	private EditText classname;
	/**
	 * Its text is sent as "courseid", while self_course supplies "coursename".
	 */
	private EditText course;
	private EditText self_course;
	private EditText department;
	private EditText subject;
	private EditText prop;
	private EditText address;
	private EditText time;
	private ClassCreateEntity classCreateEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.createclass);
		initView();
		initContent();
	}

	private void initView() {
		title_fanhui = (ImageView) findViewById(R.id.title_fanhui);
		title_textview = (TextView) findViewById(R.id.title_textview);
		title_chuangjian = (TextView) findViewById(R.id.title_chuangjian);

		grade = (EditText) findViewById(R.id.grade);
		classname = (EditText) findViewById(R.id.classname);
		course = (EditText) findViewById(R.id.course);
		self_course = (EditText) findViewById(R.id.self_course);
		department = (EditText) findViewById(R.id.department);
		subject = (EditText) findViewById(R.id.subject);
		prop = (EditText) findViewById(R.id.prop);
		address = (EditText) findViewById(R.id.address);
		time = (EditText) findViewById(R.id.time);
	}

	private void initContent() {
		title_textview.setText("创建班级");
		// The create button is made visible only on this screen; a tap on it sends the form.
		title_chuangjian.setVisibility(View.VISIBLE);
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title_chuangjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData();
			}
		});
	}

	private void checkNull(EditText edittext) {
		if (edittext.getText().toString() == null) {
			edittext.setText("");
		}
	}

	private void getData() {
		checkNull(classname);
		checkNull(grade);
		checkNull(course);
		checkNull(self_course);
		checkNull(department);
		checkNull(subject);
		checkNull(prop);
		checkNull(address);
		checkNull(time);
		// The server keys are sent exactly as written, including the capitalised "Department" and
		// "Address"; empty fields go as "" after trim.
		String datas[][] = {
				{ "classcreate" },
				{ "userid", xml.getString("UserId") },
				{ "classname", classname.getText().toString().trim() },
				{ "grade", grade.getText().toString().trim() },
				{ "courseid", course.getText().toString().trim() },
				{ "coursename", self_course.getText().toString().trim() },
				{ "Department", department.getText().toString().trim() },
				{ "subject", subject.getText().toString().trim() },
				{ "prop", prop.getText().toString().trim() },
				{ "Address", address.getText().toString().trim() },
				{ "time", time.getText().toString().trim() } };
		http.addAllSend(datas, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				// A null reply shows no toast, and the screen stays open either way.
				if (data != null) {
					Log.i("data***", data);
					classCreateEntity = new Gson().fromJson(data,
							ClassCreateEntity.class);
					// Status true shows the success toast; any other status shows the failure
					// toast.
					if (classCreateEntity.isStatus()) {
						Toast.makeText(CreateClassActivity.this, "创建班级成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(CreateClassActivity.this, "创建班级失败", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});
	}

}
