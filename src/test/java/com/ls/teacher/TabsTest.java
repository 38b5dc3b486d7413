/*
 * Checks Main's four tabs against the rows the server is seeded with: the lists and their counts,
 * paging by dragging the pull view, search, and the extras passed by the screens that rows and
 * buttons start. Each test logs in through ServerCase.login, opens Main with the resulting intent
 * and may switch tabs; shown() looks views up in the fragment that is not hidden. Tests that need
 * other data add rows through server.data before Main opens, so the first load already includes
 * them.
 */
package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.karics.library.zxing.android.CaptureActivity;
import com.ls.teacher.activity.ClassDetailActivity1;
import com.ls.teacher.activity.IpSettingActivity;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.MyJiangyiActivity;
import com.ls.teacher.activity.NewsDetail;
import com.ls.teacher.activity.QiandaoActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.SettingActivity;
import com.ls.teacher.activity.StudentActivity;
import com.ls.teacher.activity.TeacherRiliActivity;
import com.ls.teacher.activity.WeikeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Main's four tabs: news, my courses, me and classes. */
public class TabsTest extends ServerCase {

	/**
	 * Set by tab() or directly by a test before any view lookups.
	 */
	private MainActivity main;

	/**
	 * Logs in, opens Main and switches to the tab of the given bottom button.
	 */
	private void tab(int button) {
		main = open(MainActivity.class, login());
		click(main, button);
	}

	@Test
	public void newsListsTheTeachersMessagesNewestFirstAndLoadsTheNextPage() {
		main = open(MainActivity.class, login()); // news shows first
		// The first page has five messages, with the newest at the top.
		ListView list = rows(shown(main, R.id.listView), 5);
		assertEquals("古诗默写", text(row(list, 0), R.id.title));
		// Dragging up at the end of the list asks for page 2, which brings the list to 7 rows.
		drag(shown(main, R.id.pull), false);
		waitFor(() -> list.getCount() == 7);
		assertEquals("2", server.last("msglist").get("pageno"));
		clickRow(list, 0);
		// The top row opens the detail screen with its message id.
		assertEquals("m7", started(main, NewsDetail.class).getStringExtra("msgId"));
	}

	@Test
	public void aClassMessagesButtonFiltersTheNewsToThatClass() {
		// The news' own load ends first: a refresh asked while it runs is dropped.
		main = open(MainActivity.class, login());
		// Waiting for the five rows lets the news load finish first, so the class filter's refresh
		// is not dropped.
		ListView news = rows(shown(main, R.id.listView), 5);
		click(main, R.id.bottom4);
		ListView classes = rows(shown(main, R.id.listView), 2);
		row(classes, 1).findViewById(R.id.xinxi).performClick();
		// The second class row's messages button reloads news for class c2, which has three
		// messages.
		waitFor(() -> "c2".equals(server.last("msglist").get("classid")));
		rows(news, 3);
	}

	@Test
	public void myCoursesListAndSearch() {
		tab(R.id.bottom2);
		ListView list = rows(shown(main, R.id.listView), 3);
		// nav_more reveals the search box; the send action on the keyboard starts the search.
		shown(main, R.id.nav_more).performClick();
		assertEquals(android.view.View.VISIBLE, shown(main, R.id.search_k).getVisibility());
		EditText search = shown(main, R.id.search);
		search.setText("语文");
		search.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> list.getCount() == 1);
		assertEquals("七年级语文", text(row(list, 0), R.id.classbookname));
		row(list, 0).findViewById(R.id.item).performClick();
		// The single match opens the course detail screen with that course's id.
		assertEquals("k2", started(main, ClassDetailActivity1.class).getStringExtra("courseid"));
	}

	@Test
	public void aMessageDatedTodayWithoutATimeShowsTheDate() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The new row is a copy of m7 with a new id and title, dated today with no time part, so
		// it sorts to the top.
		Map<String, String> message = new HashMap<>(server.data.find("messages", "msgId", "m7"));
		message.put("msgId", "m9");
		message.put("title", "明日停课");
		message.put("pubtime", today);
		server.data.table("messages").add(message);
		main = open(MainActivity.class, login());
		ListView list = rows(shown(main, R.id.listView), 5);
		assertEquals("明日停课", text(row(list, 0), R.id.title));
		assertEquals(today, text(row(list, 0), R.id.time));
	}

	@Test
	public void myCoursesSearchMarksEachMatchAndTheNextPageKeepsTheSearchSent() {
		// The added course name contains the keyword twice, so the search finds two courses.
		Map<String, String> course = new HashMap<>(server.data.find("courses", "courseid", "k1"));
		course.put("courseid", "k9");
		course.put("coursename", "数学建模与数学实验");
		server.data.table("courses").add(course);
		tab(R.id.bottom2);
		ListView list = rows(shown(main, R.id.listView), 4);
		shown(main, R.id.nav_more).performClick();
		EditText search = shown(main, R.id.search);
		search.setText("数学");
		search.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> list.getCount() == 2);
		Spanned name = (Spanned) ((TextView) row(list, 1).findViewById(R.id.classbookname)).getText();
		// Each occurrence of the keyword in the name gets its own colour span: 2 here.
		assertEquals(2, name.getSpans(0, name.length(), ForegroundColorSpan.class).length);

		search.setText("语文"); // typed, not sent
		drag(shown(main, R.id.pull), false);
		waitFor(() -> "2".equals(server.last("mylist").get("pageno")));
		// The next page repeats the keywords last sent, not the text now typed in the box.
		assertEquals("数学", server.last("mylist").get("keywords"));
	}

	@Test
	public void meShowsTheProfileAndItsRowsOpenTheirScreens() {
		tab(R.id.bottom3);
		// The profile arrives from the server, so the test waits for the name to be filled in.
		waitFor(() -> "王明".equals(text(main, R.id.nicheng)));
		assertEquals("wang@school.example", text(main, R.id.email));
		// Rows and screens pair by index: the avatar row (toux) opens SettingActivity and the
		// setting row opens IpSettingActivity.
		int[] rows = {R.id.qiandao_rl, R.id.jxrl_rl, R.id.mdjy_rl, R.id.toux, R.id.setting_rl};
		Class<?>[] screens = {QiandaoActivity.class, TeacherRiliActivity.class, MyJiangyiActivity.class,
				SettingActivity.class, IpSettingActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aScannedCodeOpensTheVideoItNames() {
		tab(R.id.bottom3);
		click(main, R.id.saoyisao_rl);
		// The scan is started for a result, and that request is kept so the result can be
		// delivered to it.
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		started(main, CaptureActivity.class);
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("codedContent", "http://school/res?id=r3"));
		Intent video = started(main, WeikeDetailActivity.class);
		assertEquals("r3", video.getStringExtra("id"));
		assertEquals("r3", server.last("search").get("resid"));
	}

	@Test
	public void classesListTheTeachersClassesAndARowOpensItsStudents() {
		tab(R.id.bottom4);
		ListView list = rows(shown(main, R.id.listView), 2);
		// The first class row shows the class name in its classbookname view.
		assertEquals("初一（1）班", text(row(list, 0), R.id.classbookname));
		clickRow(list, 0);
		Intent students = started(main, StudentActivity.class);
		assertEquals("c1", students.getStringExtra("classid"));
		// The students screen receives both the class id and the course id of that row.
		assertEquals("k1", students.getStringExtra("courseid"));
	}
}
