/*
 * Tests the lesson, handout, calendar, sign-in, settings and notes screens, and the local user
 * store. Screens are opened with the extras their callers send, list rows are tapped, and the test
 * follows which screen or intent comes next and what the server recorded. Several screens share
 * static fields (JiangInfoActivity.xiti, Mark.classid, PictureDetailActivity's lists), so tests
 * set or read them directly. Sign-in is driven by real touch events on the nine-dot view, and
 * timers are advanced with the main looper's clock.
 */
package com.ls.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ls.study.dao.DaoMaster;
import com.ls.study.dao.UserDao;
import com.ls.study.entity.UserEntity;
import com.ls.study.util.NinePointLineView;
import com.ralbetec.mark.Mark;
import com.ls.teacher.activity.AlljyActivity;
import com.ls.teacher.activity.CoursewareDetail;
import com.ls.teacher.activity.EveryjiangliebiaoActivity;
import com.ls.teacher.activity.ExercisesDetail;
import com.ls.teacher.activity.JiangInfoActivity;
import com.ls.teacher.activity.JrjyActivity;
import com.ls.teacher.activity.KnowledgeDetailActivity;
import com.ls.teacher.activity.LoginActivity;
import com.ls.teacher.activity.MyJiangyiActivity;
import com.ls.teacher.activity.MyNoteLiebiao;
import com.ls.teacher.activity.NoteActivity;
import com.ls.teacher.activity.PictureDetailActivity;
import com.ls.teacher.activity.QiandaoActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.SettingActivity;
import com.ls.teacher.activity.ShangkeActivity;
import com.ls.teacher.activity.SignGesture;
import com.ls.teacher.activity.SignRecord;
import com.ls.teacher.activity.TeacherRiliActivity;
import com.ls.teacher.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Lessons, handouts, the teaching calendar, sign-in, settings and log out, notes, the user store. */
public class LessonsTest extends ServerCase {

	/**
	 * Formats today plus offset days as yyyyMMdd, the form expected in ClickTime; offset 0 is
	 * today and 1 is tomorrow.
	 */
	private static String day(int offset) {
		return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
	}

	/**
	 * Maps dot 0..8 to the centre of its cell in a square grid the size of the shorter side,
	 * centred in the view. Example: a 300x600 view gives cell 100 and a vertical margin of 150, so
	 * dot 4 lands at (150, 300). A view of zero size puts every touch at the origin.
	 */
	private static void touch(View view, int action, int dot) {
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float x = (view.getWidth() - 3 * cell) / 2 + (dot % 3 + 0.5f) * cell;
		float y = (view.getHeight() - 3 * cell) / 2 + (dot / 3 + 0.5f) * cell;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Draws a pattern of dots 1..9 on the nine-dot view with one finger. */
	private static void draw(SignGesture screen, String pattern) {
		NinePointLineView lock = (NinePointLineView) screen.findViewById(R.id.lock);
		// Digit '1' becomes dot 0, so "1235" gives dots 0, 1, 2 and 4.
		int[] dots = pattern.chars().map(c -> c - '1').toArray();
		// One down on the first dot, a move through every dot including the first, and one up on
		// the last; without the moves the view would see only the two ends of the stroke.
		touch(lock, MotionEvent.ACTION_DOWN, dots[0]);
		for (int dot : dots) {
			touch(lock, MotionEvent.ACTION_MOVE, dot);
		}
		touch(lock, MotionEvent.ACTION_UP, dots[dots.length - 1]);
	}

	@Test
	public void todaysLessonsListAndALessonOpensItsItems() {
		login();
		JrjyActivity jrjy = open(JrjyActivity.class, new Intent().putExtra("classid", "c1"));
		AbsListView lessons = rows(jrjy.findViewById(R.id.listView), 1);
		assertEquals("第一课 正数和负数", text(row(lessons, 0), R.id.coursename));
		assertEquals("教学楼101", text(row(lessons, 0), R.id.Infoname));
		// The lesson list is asked for today's date.
		assertEquals(day(0), server.last("classhandoutDetail").get("ClickTime"));

		clickRow(lessons, 0);
		ShangkeActivity shangke = next(jrjy, ShangkeActivity.class);
		AbsListView items = rows(shangke.findViewById(R.id.listView), 6);
		assertEquals("第一课 正数和负数", text(shangke, R.id.coursetitle));
		assertEquals("初一（1）班", text(shangke, R.id.classname));
		assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.courseware).getVisibility());
		clickRow(items, 1);
		assertEquals("r1", started(shangke, CoursewareDetail.class).getStringExtra("id"));
		JiangInfoActivity.xiti = new String[] {"e5"}; // a handout's exercises opened before
		// Row 5 holds the exercises, which open from the ids in JiangInfoActivity.xiti, so that
		// static is set first.
		clickRow(items, 5);
		ExercisesDetail exercise = next(shangke, ExercisesDetail.class);
		// The exercise title arrives from the server after the screen opens, hence the wait.
		waitFor(() -> "下列各数中是负数的是".equals(text(exercise, R.id.title)));

		click(jrjy, R.id.title_alljy);
		AlljyActivity all = next(jrjy, AlljyActivity.class);
		AbsListView every = rows(all.findViewById(R.id.listView), 4);
		assertEquals("第四课 复习", text(row(every, 3), R.id.name));
		clickRow(every, 3);
		assertEquals("l5", started(all, ShangkeActivity.class).getStringExtra("LessonsID"));
	}

	@Test
	public void picturesKeepTheirOwnNamesAndTheListsDoNotGrowBetweenTaps() {
		login();
		ShangkeActivity shangke = open(ShangkeActivity.class, new Intent().putExtra("LessonsID", "l1"));
		AbsListView items = rows(shangke.findViewById(R.id.listView), 6);
		// Two taps on the pictures row: the static lists must hold two pictures afterwards, not
		// four.
		clickRow(items, 3);
		clickRow(items, 3);
		started(shangke, PictureDetailActivity.class);
		// The lists are private statics of PictureDetailActivity, read through reflection.
		assertEquals(Arrays.asList("温度计", "海拔"), ReflectionHelpers.getStaticField(PictureDetailActivity.class, "listname"));
		assertEquals(2, ((List<?>) ReflectionHelpers.getStaticField(PictureDetailActivity.class, "list")).size());

		// JiangInfoActivity builds the same static lists from its own rows and must meet the same
		// rule.
		JiangInfoActivity info = open(JiangInfoActivity.class, new Intent().putExtra("LessonsID", "l1"));
		AbsListView rows = rows(info.findViewById(R.id.listView), 6);
		clickRow(rows, 3);
		clickRow(rows, 3);
		started(info, PictureDetailActivity.class);
		assertEquals(Arrays.asList("温度计", "海拔"), ReflectionHelpers.getStaticField(PictureDetailActivity.class, "listname"));
		assertEquals(2, ((List<?>) ReflectionHelpers.getStaticField(PictureDetailActivity.class, "list")).size());
	}

	@Test
	public void aHandoutsLessonsAndItemsOpen() {
		login();
		MyJiangyiActivity mine = open(MyJiangyiActivity.class, new Intent());
		AbsListView handouts = rows(mine.findViewById(R.id.gridview), 2);
		assertEquals("七年级数学讲义", text(row(handouts, 0), R.id.name));
		clickRow(handouts, 0);
		EveryjiangliebiaoActivity lessons = next(mine, EveryjiangliebiaoActivity.class);
		assertEquals("七年级数学讲义", text(lessons, R.id.nav_title));
		AbsListView handout = rows(lessons.findViewById(R.id.listView), 4);
		assertEquals("第三课 数轴", text(row(handout, 2), R.id.jianginfo));
		clickRow(handout, 0);
		JiangInfoActivity info = next(lessons, JiangInfoActivity.class);
		AbsListView items = rows(info.findViewById(R.id.listView), 6);
		assertEquals("正数和负数讲解", text(row(items, 0), R.id.jianginfo));
		clickRow(items, 0);
		// The first item of the lesson opens the lesson text by its chapter id.
		assertEquals("ch1-1", started(info, KnowledgeDetailActivity.class).getStringExtra("id"));
	}

	@Test
	public void anExerciseTapOpensOneScreenAndARefreshKeepsTheRows() {
		login();
		// Statics outlive a screen, so both are cleared to show that this tap fills them.
		JiangInfoActivity.xiti = null; // no exercises opened before
		Mark.classid = null;
		JiangInfoActivity info = open(JiangInfoActivity.class, new Intent().putExtra("LessonsID", "l1"));
		AbsListView items = rows(info.findViewById(R.id.listView), 6);
		clickRow(items, 5);
		assertEquals(2, started(info, ExercisesDetail.class).getIntExtra("fromw", 0));
		// A single tap starts exactly one screen, with fromw 2.
		assertNull(shadowOf(info).getNextStartedActivity());
		// The tap leaves the lesson's exercise ids and class in the shared statics for the
		// exercise screen to use.
		assertArrayEquals(new String[] {"e1", "e2"}, JiangInfoActivity.xiti);
		assertEquals("c1", Mark.classid);

		// A one-element array lets the anonymous observer count changes while the local stays
		// effectively final.
		int[] changed = {0};
		items.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0]++;
			}
		});
		// Dragging with true pulls down to refresh; the count must stay at 6 once the adapter
		// reports a change, not double to 12.
		drag(info.pull, true);
		waitFor(() -> changed[0] > 0);
		assertEquals(6, items.getAdapter().getCount());
	}

	@Test
	public void theCalendarShowsTheWeekAndADaysLessons() {
		login();
		TeacherRiliActivity rili = open(TeacherRiliActivity.class, new Intent());
		// The week grid has seven cells with today in cell 3, three days each side.
		AbsListView week = rows(rili.findViewById(R.id.rili), 7);
		AbsListView lessons = rows(rili.findViewById(R.id.listview), 2);
		assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), text(row(week, 3), R.id.day));
		// The yuan mark shows on tomorrow, which has lessons, and is invisible but still laid out
		// on yesterday.
		assertEquals(View.VISIBLE, row(week, 4).findViewById(R.id.yuan).getVisibility());
		assertEquals(View.INVISIBLE, row(week, 2).findViewById(R.id.yuan).getVisibility());
		// The total counts the lessons of the whole week, not only today's two.
		assertEquals("本周共有4节课，把控好课程安排哦~", text(rili, R.id.numcourse));
		assertEquals("第一课 春", text(row(lessons, 1), R.id.coursename));

		clickRow(week, 4);
		// Tapping tomorrow's cell asks todaynotes for tomorrow's date; the wait is on that request
		// because the list refills after it.
		waitFor(() -> day(1).equals(server.last("todaynotes").get("ClickTime")));
		rows(rili.findViewById(R.id.listview), 1);
		assertEquals("第二课 有理数", text(row(lessons, 0), R.id.coursename));
		clickRow(lessons, 0);
		assertEquals("l2", started(rili, ShangkeActivity.class).getStringExtra("LessonsID"));
	}

	@Test
	public void aClassPickedForSignInIsSignedByDrawingTheSamePatternTwice() {
		login();
		QiandaoActivity qiandao = open(QiandaoActivity.class, new Intent());
		AbsListView classes = rows(qiandao.findViewById(R.id.qiandaoliebiao_listView), 2);
		assertEquals("初一（2）班", text(row(classes, 1), R.id.qiandaobookname));
		// classlist sends every class at once: a pull up brings the same two, not copies.
		drag(qiandao.findViewById(R.id.pull), false);
		// The pull shows a progress dialog; once it closes, the second classlist reply has been
		// applied.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, count("classlist"));
		assertEquals(2, classes.getCount());
		clickRow(classes, 0);
		SignRecord record = next(qiandao, SignRecord.class);
		rows(record.findViewById(R.id.listView), 2);
		// The countdown block stays hidden until the teacher has signed.
		assertEquals(View.GONE, record.findViewById(R.id.qd_time_rl).getVisibility());
		click(record, R.id.qd_imagebutton);
		SignGesture gesture = next(record, SignGesture.class);

		// The first drawing is only stored, and the screen asks for it again.
		draw(gesture, "1235");
		assertEquals("再次输入手势确认", text(gesture, R.id.shoushi));
		// The matching second drawing sends the sign and returns to the record screen with the
		// pattern as digits, stored under "grahp".
		draw(gesture, "1235");
		SignRecord after = next(gesture, SignRecord.class);
		Map<String, String> sign = server.data.where("signs", "userid", "t1").get(0);
		assertEquals("1235", sign.get("grahp"));
		assertEquals("c1", sign.get("classid"));
		AbsListView signs = rows(after.findViewById(R.id.listView), 3);
		assertEquals("王老师", text(row(signs, 0), R.id.name));
		assertEquals("已签到", text(row(signs, 0), R.id.sign));
		assertEquals(View.VISIBLE, after.findViewById(R.id.qd_time_rl).getVisibility());
		// The two-day countdown still runs past a minute boundary.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(View.VISIBLE, after.findViewById(R.id.qd_time_rl).getVisibility());
	}

	@Test
	public void aTeacherLeftWithNoClassesSeesTheSignInListEmptyAfterAPull() {
		login();
		QiandaoActivity qiandao = open(QiandaoActivity.class, new Intent());
		AbsListView classes = rows(qiandao.findViewById(R.id.qiandaoliebiao_listView), 2);
		// Removing the teacher's classes from the data makes the pull-down reply empty, and the
		// list must follow it to 0 rows rather than keep the old ones.
		server.data.table("classes").removeIf(c -> "t1".equals(c.get("teacher")));
		drag(qiandao.findViewById(R.id.pull), true);
		rows(classes, 0);
	}

	@Test
	public void aClosedSignRecordStopsItsCountdown() {
		login();
		// The from extra is the one SignGesture sends, which shows the countdown as after a sign.
		ActivityController<SignRecord> screen = Robolectric.buildActivity(SignRecord.class,
				new Intent().putExtra("classid", "c1").putExtra("from", "SignGesture")).setup();
		TextView count = (TextView) screen.get().findViewById(R.id.end_time_tv);
		// The text is read after the timer has ticked for two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		String shown = count.getText().toString();
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two more seconds after destroy leave the text as it was, so the countdown no longer
		// updates a closed screen.
		assertEquals(shown, count.getText().toString());
	}

	@Test
	public void twoDifferentPatternsAreRefusedAndTheNextGestureStartsOver() {
		login();
		SignGesture gesture = open(SignGesture.class, new Intent().putExtra("classid", "c1"));
		TextView shoushi = (TextView) gesture.findViewById(R.id.shoushi);
		draw(gesture, "123");
		draw(gesture, "147");
		// A second pattern that differs is refused and no sign request is made.
		assertEquals("第一次与第二次手势不同，请重新输入", shoushi.getText().toString());
		assertNull(server.last("sign"));
		draw(gesture, "147");
		// The next drawing counts as a new first one and asks for confirmation again.
		assertEquals("再次输入手势确认", shoushi.getText().toString());
	}

	@Test
	public void settingsShowTheAccountAndLogOutReturnsToLoginWithoutAutoLogin() {
		login();
		SettingActivity setting = open(SettingActivity.class, new Intent());
		TextView nickname = (TextView) setting.findViewById(R.id.nickname);
		// The nickname is filled only after getsetting replies, while the login name is already
		// set.
		waitFor(() -> "王明".equals(nickname.getText().toString()));
		assertEquals("teacher", text(setting, R.id.loginname));
		assertEquals("t1", server.last("getsetting").get("userid"));

		click(setting, R.id.exit);
		assertTrue(setting.isFinishing());
		// Exit finishes settings and starts the welcome screen, which leads on to login.
		WelcomeActivity welcome = next(setting, WelcomeActivity.class);
		LoginActivity login = next(welcome, LoginActivity.class);
		assertTrue(!login.isFinishing());
		// Login stays open and starts nothing else, so it does not log in on its own.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void notesListOpensANoteWhoseEditModeTicksAndUnticksARow() {
		// This screen runs without login().
		MyNoteLiebiao notes = open(MyNoteLiebiao.class, new Intent());
		AbsListView list = rows(notes.findViewById(R.id.mynoteliebiao_listView), 10);
		clickRow(list, 0);
		NoteActivity note = next(notes, NoteActivity.class);
		AbsListView items = rows(note.findViewById(R.id.note_listView), 10);
		// Edit mode shows the delete bar and an empty tick on each row.
		click(note, R.id.title_bianji);
		assertEquals(View.VISIBLE, note.findViewById(R.id.note_del_ll).getVisibility());
		View first = row(items, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.note_duihao).getVisibility());
		// Each item click toggles the filled tick: the first shows it, the second hides it again.
		items.performItemClick(first, 0, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.note_duihaoshang).getVisibility());
		items.performItemClick(first, 0, 0);
		assertEquals(View.GONE, first.findViewById(R.id.note_duihaoshang).getVisibility());
	}

	@Test
	public void theUserStoreKeepsAndReturnsTheLoggedUser() {
		// The store is cleared before getInstance so this test starts from a fresh instance.
		DaoMaster.clear();
		UserDao users = DaoMaster.getInstance(RuntimeEnvironment.getApplication()).newSession().getUserDao();
		UserEntity user = new UserEntity();
		user.setId(1L);
		user.setUsername("teacher");
		user.setLogined("1");
		users.insert(user);
		// The user with logined "1" is found; an avatar that was never set reads back as "".
		UserEntity logged = users.getloggedUser();
		assertEquals("teacher", logged.getUsername());
		assertEquals("1", logged.getLogined());
		assertEquals("", logged.getAvatar());

		UserEntity unnamed = new UserEntity(); // no name and not logged in
		unnamed.setId(2L);
		users.insert(unnamed);
		// Detaching drops the session's copy, so load must read the stored row instead of
		// returning the inserted object.
		users.detach(unnamed);
		UserEntity stored = users.load(2L);
		assertNotNull(stored);
		// Fields never set stay null after storing and loading, not "".
		assertNull(stored.getUsername());
		assertNull(stored.getLogined());
	}
}
