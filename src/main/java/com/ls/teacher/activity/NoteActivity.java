/*
 * Shows a notes list with an edit mode. The edit icon flips DelState between 1 and 0, passes it to
 * NoteAdapter, redraws the rows and shows or hides the bottom bar. In edit mode, tapping a row
 * toggles its check mark directly on that row's view.
 */
package com.ls.teacher.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.NoteAdapter;
import com.ls.study.util.SysApplication;

public class NoteActivity extends BaseNewActivity {

	private NoteAdapter noteAdapter;
	private ImageView title_fanhui;
	private TextView title_textview;

	private int DelState = 1;// 判断是否显示对勾标记 0显示    1不显示

	private ImageView title_bianji;

	private LinearLayout note_del_ll;// 点击编辑按钮时底部显示

	/* 我的笔记详情 */
	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.note);

	}

	@Override
	public void setModel() {

	}

	private ListView note_listView;

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
	}

	private void initView() {
		note_listView = this.getListView(R.id.note_listView);
		title_fanhui = this.getImageView(R.id.title_fanhui);
		title_textview = this.getTextView(R.id.title_textview);
		title_bianji = this.getImageView(R.id.title_bianji);

		note_del_ll = this.getLinearLayout(R.id.note_del_ll);

	}

	private void initContent() {
		title_textview.setText("我的笔记");
		title_bianji.setVisibility(View.VISIBLE);
		noteAdapter = new NoteAdapter(context);
		note_listView.setAdapter(noteAdapter);
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// 点击编辑时 显示底部栏，对勾可单选
		title_bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 控制对勾是否显示标记
				if (DelState == 1) {

					DelState = 0;
					// The state is set through a static setter on the adapter class.
					// notifyDataSetChanged then redraws the rows so they pick it up.
					NoteAdapter.setDelState(DelState);
					noteAdapter.notifyDataSetChanged();
					note_del_ll.setVisibility(View.VISIBLE);
				} else {

					DelState = 1;
					NoteAdapter.setDelState(DelState);
					noteAdapter.notifyDataSetChanged();
					note_del_ll.setVisibility(View.GONE);
				}
			}
		});
		note_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				// Reads whether this row's check mark is currently visible.
				int dianjiState = view.findViewById(R.id.note_duihaoshang).getVisibility() == View.VISIBLE ? 1 : 0;
				// Outside edit mode a tap changes nothing.
				if (DelState == 0) {
					// A visible mark is hidden, and a hidden one is shown.
					if (dianjiState == 1) {
						dianjiState = 0;

						view.findViewById(R.id.note_duihaoshang).setVisibility(
								View.GONE);

					} else {
						dianjiState = 1;

						view.findViewById(R.id.note_duihaoshang).setVisibility(
								View.VISIBLE);

					}
				}

			}
		});

	}
}
