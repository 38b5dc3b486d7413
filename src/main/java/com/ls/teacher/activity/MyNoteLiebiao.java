/*
 * Lists the user's notes. setupView registers the screen, then looks up views before initContent
 * wires them, and initContent needs those views.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.MynoteliebiaoAdapter;
import com.ls.study.util.SysApplication;

public class MyNoteLiebiao extends BaseNewActivity {

	private MynoteliebiaoAdapter mynoteliebiaoAdapter;
	private ImageView title_fanhui;
	private TextView title_textview;
/* 我的笔记 列表 */
	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.mynoteliebiao);

	}

	@Override
	public void setModel() {

	}

	private ListView mynoteliebiao_listView;

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
	}

	private void initView() {
		mynoteliebiao_listView = this
				.getListView(R.id.mynoteliebiao_listView);
		title_fanhui = this.getImageView(R.id.title_fanhui);
		title_textview = this.getTextView(R.id.title_textview);
	}

	private void initContent() {
		title_textview.setText("我的笔记");

		mynoteliebiaoAdapter = new MynoteliebiaoAdapter(context);

		mynoteliebiao_listView.setAdapter(mynoteliebiaoAdapter);

		// Every row opens NoteActivity with no extras, so the position does not affect what opens.
		mynoteliebiao_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyNoteLiebiao.this,
						NoteActivity.class);
				startActivity(intent);

			}
		});

		// The back arrow only finishes this screen.
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
}
