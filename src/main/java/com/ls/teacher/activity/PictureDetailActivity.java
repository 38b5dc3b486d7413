/*
 * Pages through views and their names that callers must pass to setList and setListname before
 * starting this screen. The title and caption show the name at the current page index.
 */
package com.ls.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.study.adapter.MyPagerAdapter;
import com.ls.study.util.SysApplication;

import java.util.ArrayList;
import java.util.List;

public class PictureDetailActivity extends BaseNewActivity {

	private ImageView title_fanhui;
	private TextView title_textview;
	private ViewPager vp;
	/**
	 * These static lists outlive each instance. The setters replace the references, and later
	 * launches reuse whatever was set last.
	 */
	private static List<View> list = new ArrayList<View>();
	private MyPagerAdapter pagerAdapter;
	private TextView picture_detail;
	private static List<String> listname = new ArrayList<String>();

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.picturedetail);

	}

	@Override
	public void setModel() {

	}

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
	}

	private void initView() {

		title_fanhui = this.getImageView(R.id.title_fanhui);
		title_textview = this.getTextView(R.id.title_textview);
		vp = (ViewPager) findViewById(R.id.vp_demo2);
		picture_detail = this.getTextView(R.id.picture_detail);
	}

	private void initContent() {
		pagerAdapter = new MyPagerAdapter(list);
		vp.setAdapter(pagerAdapter);
		// Requires at least one name.
		title_textview.setText(listname.get(0));
		picture_detail.setText(listname.get(0));
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Names are indexed by page position, so listname needs at least as many entries
				// as list.
				title_textview.setText(listname.get(position));
				picture_detail.setText(listname.get(position));

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Must be called before launch, because initContent builds the adapter from this list.
	 */
	public static void setList(List<View> listpic) {
		list = listpic;

	}

	public static void setListname(List<String> names) {
		listname = names;

	}
}
