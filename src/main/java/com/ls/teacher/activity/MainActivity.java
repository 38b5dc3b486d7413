/*
 * Hosts four tab fragments in one frame and switches between them in a single transaction that
 * hides every fragment created so far, then adds or shows the chosen one. Each fragment is built
 * on its first selection and kept afterwards, so it holds its state. Bottom navigation views call
 * navClick with their tag as the tab index, and nav_bottom tracks the highlighted view.
 * selectIndexPage jumps back to the first tab with a class id.
 */
package com.ls.teacher.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.ls.study.fragment.ClassFragment;
import com.ls.study.fragment.CourseFragment;
import com.ls.study.fragment.MeFragment;
import com.ls.study.fragment.NewsFragment;
import com.ls.study.tuisong.Utils;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;

import org.xutils.x;

public class MainActivity extends FragmentActivity {

	/**
	 * First navigation view; selectIndexPage always moves the highlight back to it.
	 */
	private View bottom1;

	private int left_select_index = 0;


	private SharedPreXML xml = SharedPreXML.getIntenter();
	private View nav_bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		// The tabs are not restored from a saved state: onCreate adds them afresh below.
		super.onCreate(null);

		PushManager.startWork(getApplicationContext(),
				0,
				Utils.getMetaValue(MainActivity.this, "api_key"));

		x.Ext.init(getApplication());
		xml.init(getApplication());
		setContentView(R.layout.main);
		fragmentManager = getSupportFragmentManager();
		nav_bottom = findViewById(R.id.bottom1);
		bottom1 = findViewById(R.id.bottom1);
		// Both fields start on the same view, so the first navClick clears this highlight.
		nav_bottom = bottom1;
		nav_bottom.setSelected(true);
		// Selecting tab 1 here creates the news fragment, which selectIndexPage shows and calls
		// without a null check.
		setTableSelection(1);

	}

	public void navClick(View view) {

		// The tag must parse as an integer. Values 1 to 4 pick a tab, and any other number leaves
		// every fragment hidden because the switch has no default.
		int index = Integer.parseInt(view.getTag().toString());
		nav_bottom.setSelected(false);
		view.setSelected(true);
		setTableSelection(index);
		nav_bottom = view;
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (news != null) {
			transaction.hide(news);
		}
		if (course != null) {
			transaction.hide(course);
		}
		if (me != null) {
			transaction.hide(me);
		}
		if (classFragment != null) {
			transaction.hide(classFragment);
		}
	}

	private NewsFragment news;
	private CourseFragment course;
	private MeFragment me;
	private FragmentManager fragmentManager;
	private ClassFragment classFragment;

	/**
	 * Example: index 2 on the first call hides news and adds a new CourseFragment. A later index 2
	 * hides the others and shows that same instance.
	 */
	private void setTableSelection(int index) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		this.hideFragments(transaction);
		switch (index) {
			case 1:

				if (this.news == null) {
					this.news = new NewsFragment();
					transaction.add(R.id.main_frame, this.news);
				} else {
					transaction.show(this.news);
					// Showing news again from its tab resets its class id to "0", replacing any id
					// set by selectIndexPage.
					this.news.setClassid("0");
				}
				break;
			case 2:

				if (this.course == null) {
					this.course = new CourseFragment(MainActivity.this);
					transaction.add(R.id.main_frame, this.course);
				} else {
					transaction.show(this.course);
				}
				break;
			case 3:

				if (this.me == null) {
					this.me = new MeFragment();
					transaction.add(R.id.main_frame, this.me);
				} else {
					transaction.show(this.me);
				}
				break;
			case 4:

				if (this.classFragment == null) {
					this.classFragment = new ClassFragment(MainActivity.this);
					transaction.add(R.id.main_frame, this.classFragment);
				} else {
					transaction.show(this.classFragment);
				}
				break;
		}
		transaction.commit();
	}

	private ImageButton nav_people;
	private ImageButton nav_email;
	private ImageButton nav_more;

	public void selectIndexPage(String classid) {
		nav_bottom.setSelected(false);
		bottom1.setSelected(true);
		nav_bottom = bottom1;
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		this.hideFragments(transaction);

		transaction.show(this.news);

		transaction.commit();
		this.news.setClassid(classid);

	}

	private long firstTime = 0;

	@Override
	public void onBackPressed() {
		long secondTime = System.currentTimeMillis();
		// With firstTime at 0 the first press shows the toast. A second press within 2000 ms exits
		// the process, and a later press restarts the window.
		if (secondTime - firstTime > 2000) {
			Toast.makeText(getApplicationContext(), "点击两次退出",
					Toast.LENGTH_LONG).show();
			firstTime = secondTime;
		} else {
			System.exit(0);
		}
	}
}
