/*
 * Robolectric tests that drive the class and student screens against the ServerCase test server
 * and check both what the screens show and what the server got or stored, read through server.last
 * and server.data. Most tests start from students(), which logs in and opens the first class's
 * student list with its first page loaded. The looper clock is advanced by hand with later, so
 * delayed refresh and paging steps run only when a test allows them.
 */
package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ls.study.util.JsonUtil;
import com.ls.teacher.activity.ClassInfoActivity;
import com.ls.teacher.activity.CreateClassActivity;
import com.ls.teacher.activity.HomeworkActivity;
import com.ls.teacher.activity.HomeworkBingAcitivity;
import com.ls.teacher.activity.HomeworkdetailActivity;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.RoundProgressBarActivity;
import com.ls.teacher.activity.StudentActivity;
import com.ls.teacher.activity.WriteInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Classes and students: the students of a class, class info, marks, homework, creating a class. */
public class ClassesTest extends ServerCase {

	/** Logs in and opens the students of c1 with its row's button on Main's classes tab. */
	private StudentActivity students() {
		MainActivity main = open(MainActivity.class, login());
		click(main, R.id.bottom4);
		row(shown(main, R.id.listView), 0).findViewById(R.id.student).performClick();
		StudentActivity students = next(main, StudentActivity.class);
		// Three rows is the first page, so a fourth row after loadMore shows that a second page
		// came in.
		rows(list(students), 3);
		return students;
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.student_listView);
	}

	private static void later(int ms) {
		// The main looper is paused under Robolectric, so messages posted with a delay run only
		// once the clock is moved past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void loadMore(StudentActivity s) {
		// The swipe plus two seconds of looper time must take the list from three rows to four.
		swipe(list(s), 100, 150, 100, 20);
		later(2000);
		rows(list(s), 4);
	}

	private Map<String, String> student(String id) {
		// Null when no stored student has that ClassStudentID, which the removal test waits for.
		return server.data.find("students", "ClassStudentID", id);
	}

	@Test
	public void studentsPageByPageAndAJoinRequestIsApproved() {
		StudentActivity s = students();
		assertEquals("张三", text(row(list(s), 0), R.id.name));
		assertEquals("92分", text(row(list(s), 0), R.id.fen_tv));
		assertEquals("已支付", text(row(list(s), 0), R.id.tv_isPay));
		loadMore(s);
		assertEquals("2", server.last("students1").get("pageno"));
		assertEquals("赵六", text(row(list(s), 3), R.id.name));
		assertEquals("未支付", text(row(list(s), 3), R.id.tv_isPay));
		assertEquals(View.GONE, row(list(s), 3).findViewById(R.id.fen_new).getVisibility());

		// The approval is checked on the server: the student's stat becomes 1 and the review
		// request carries the test server's address.
		row(list(s), 3).findViewById(R.id.tongguo).performClick();
		waitFor(() -> "1".equals(student("cs4").get("stat")));
		toast("成功！");
		assertEquals(address(), server.last("review").get("host"));

		// Pull-to-refresh must reload from page 1 and drop back to three rows; loading page 2
		// again then shows the approved student with the mark view visible and the approve button
		// gone.
		swipe(s.findViewById(R.id.swipe), 100, 10, 100, 400);
		later(500);
		waitFor(() -> "1".equals(server.last("students1").get("pageno")) && list(s).getCount() == 3);
		loadMore(s);
		assertEquals(View.VISIBLE, row(list(s), 3).findViewById(R.id.fen_new).getVisibility());
		assertEquals(View.GONE, row(list(s), 3).findViewById(R.id.tongguo).getVisibility());
	}

	@Test
	public void theSwipeMenuRemovesAStudent() {
		StudentActivity s = students();
		// A sideways swipe on the first row opens its menu, whose remove entry is found by its
		// text rather than an id.
		swipe(list(s), 300, 30, 50, 30);
		ArrayList<View> found = new ArrayList<>();
		row(list(s), 0).findViewsWithText(found, "移除", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		// Both the stored row and the list must lose the student before the next one is expected
		// in row 0.
		waitFor(() -> student("cs1") == null && list(s).getCount() == 2);
		assertEquals("李四", text(row(list(s), 0), R.id.name));
		assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void classInfoShowsTheClassFields() {
		StudentActivity s = students();
		click(s, R.id.title_detail);
		click(s, R.id.classinfoll);
		ClassInfoActivity info = next(s, ClassInfoActivity.class);
		// The class fields arrive asynchronously, so the test waits for the name before reading
		// the rest.
		waitFor(() -> text(info, R.id.classname).length() > 0);
		assertEquals("初一（1）班", text(info, R.id.classname));
		assertEquals("初一", text(info, R.id.grade));
		assertEquals("k1", text(info, R.id.course));
		assertEquals("七年级数学", text(info, R.id.coursename));
		assertEquals("教学楼101", text(info, R.id.address));
		assertEquals("练习册", text(info, R.id.SupportingMaterials));
		assertEquals("25", text(info, R.id.SupportingPrice));
		assertEquals("300", text(info, R.id.applyPrice));
	}

	@Test
	public void aStudentsMarksShowOnTheBarAndTheLine() {
		StudentActivity s = students();
		row(list(s), 0).findViewById(R.id.fen_new).performClick();
		// The intent is checked and then opened, so the marks screen gets exactly the extras the
		// row's button passed.
		Intent intent = started(s, RoundProgressBarActivity.class);
		assertEquals("s1", intent.getStringExtra("studentid"));
		RoundProgressBarActivity marks = open(RoundProgressBarActivity.class, intent);
		assertEquals("88分", text(marks, R.id.new_fen));
		View line = marks.findViewById(R.id.line_view);
		// The chart's private lists are read by reflection: two marked homeworks give two labels
		// and two values in the same order.
		assertEquals(Arrays.asList("12-02", "12-06"), ReflectionHelpers.getField(line, "bottomTextList"));
		assertEquals(Arrays.asList(95, 88), ReflectionHelpers.getField(line, "dataList"));
	}

	@Test
	public void aLeftSwipeOnTheMarksShowsTheEarlierPage() {
		// Six more homeworks, each copied from hw2 with a new id and a later day and given a
		// copied mark, make more marks than the chart shows at once.
		for (int day = 7; day <= 12; day++) {
			Map<String, String> h = new HashMap<>(server.data.find("homework", "HWId", "hw2"));
			h.put("HWId", "hw" + day);
			h.put("time", String.format("2026-12-%02d", day));
			server.data.table("homework").add(h);
			Map<String, String> m = new HashMap<>(server.data.find("marks", "HWId", "hw2"));
			m.put("HWId", "hw" + day);
			server.data.table("marks").add(m);
		}
		StudentActivity s = students();
		row(list(s), 0).findViewById(R.id.fen_new).performClick();
		RoundProgressBarActivity marks = open(RoundProgressBarActivity.class, started(s, RoundProgressBarActivity.class));
		View line = marks.findViewById(R.id.line_view);
		assertEquals(7, ((List<?>) ReflectionHelpers.getField(line, "dataList")).size());
		// The touch goes down at x 300 and up at x 50 on the activity itself, a left swipe, after
		// which the earlier page holds only the first mark.
		marks.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		marks.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
		waitFor(() -> Arrays.asList(95).equals(ReflectionHelpers.getField(line, "dataList")));
		assertEquals(Arrays.asList("12-02"), ReflectionHelpers.getField(line, "bottomTextList"));
	}

	@Test
	public void homeworkPieMatchesTheMarksAndAGradeOpensItsStudents() {
		StudentActivity s = students();
		click(s, R.id.title_detail);
		click(s, R.id.homeworkll);
		HomeworkActivity homework = next(s, HomeworkActivity.class);
		ListView works = rows(homework.findViewById(R.id.listView), 2);
		assertEquals("第1次作业", text(row(works, 0), R.id.homeworktime_tv));
		assertEquals("3人已交", text(row(works, 0), R.id.finish_tv));
		assertEquals("2人未交", text(row(works, 1), R.id.nofinish_tv));

		clickRow(works, 0);
		HomeworkBingAcitivity pie = next(homework, HomeworkBingAcitivity.class);
		// The pie's labels are read only after its distribution request has gone out.
		waitFor(() -> server.last("result_fenbu") != null);
		waitFor(() -> text(pie, R.id.youxiuren).equals("优秀1人"));
		assertEquals("占比33.3%", text(pie, R.id.youxiubi));
		assertEquals("中等0人", text(pie, R.id.zhongdengren));
		// The slices are shares of three marks to one decimal: one mark in each of three grades
		// gives 33.3 three times and 0.0 for the other two.
		float[] slices = ReflectionHelpers.getField(pie.findViewById(R.id.parbar_view), "sizes");
		assertEquals("[33.3, 33.3, 0.0, 0.0, 33.3]", Arrays.toString(slices));

		// The failing-grade row opens that grade's students, titled with the homework and the
		// grade.
		click(pie, R.id.bujige_rl);
		HomeworkdetailActivity people = next(pie, HomeworkdetailActivity.class);
		ListView names = rows(people.findViewById(R.id.homeworkdetaillistView), 1);
		assertEquals("王五", text(row(names, 0), R.id.name));
		assertEquals("58分", text(row(names, 0), R.id.fen));
		assertEquals("第1次作业-不及格人数", text(people, R.id.title_textview));
	}

	@Test
	public void nameSearchFiltersAGradesStudents() {
		login();
		// Opened directly with the four extras the screen reads, without going through the pie.
		HomeworkdetailActivity people = open(HomeworkdetailActivity.class, new Intent().putExtra("dengji", "良好")
				.putExtra("ClassID", "c1").putExtra("HWId", "hw1").putExtra("number", "1"));
		ListView names = rows(people.findViewById(R.id.homeworkdetaillistView), 1);
		type(people, R.id.search_et, "张");
		click(people, R.id.fdj);
		// The typed text goes to the server as Name; the first query matches no student of that
		// grade, so the list empties, and the second brings one row back.
		waitFor(() -> "张".equals(server.last("fenbu_people").get("Name")) && names.getCount() == 0);
		type(people, R.id.search_et, "李");
		click(people, R.id.fdj);
		rows(names, 1);
		assertEquals("李四", text(row(names, 0), R.id.name));
	}

	@Test
	public void aCreatedClassBelongsToTheTeacher() {
		login();
		CreateClassActivity create = open(CreateClassActivity.class, new Intent());
		type(create, R.id.classname, "初一（3）班");
		type(create, R.id.course, "k1");
		type(create, R.id.address, "教学楼103");
		click(create, R.id.title_chuangjian);
		toast("创建班级成功");
		// The stored class belongs to the logged-in teacher t1 and has ch1-1 as its default
		// chapter.
		Map<String, String> c = server.data.find("classes", "classname", "初一（3）班");
		assertEquals("t1", c.get("teacher"));
		assertEquals("教学楼103", c.get("address"));
		assertEquals("ch1-1", c.get("defchapterid"));
	}

	@Test
	public void aRefusedClassIsReportedAsFailed() {
		login();
		CreateClassActivity create = open(CreateClassActivity.class, new Intent());
		// Submitting with no field filled is refused, and no class with an empty name is stored.
		click(create, R.id.title_chuangjian);
		toast("创建班级失败");
		assertNull(server.data.find("classes", "classname", ""));
	}

	@Test
	public void theSidePanelWritesToTheClassAndAssignsWork() {
		StudentActivity s = students();
		click(s, R.id.title_detail);
		assertEquals(View.VISIBLE, s.findViewById(R.id.rightll).getVisibility());
		click(s, R.id.bzzy);
		Intent assign = started(s, Knowledge.class);
		// The ids the class row's button handed on.
		assertEquals("c1", assign.getStringExtra("classid"));
		assertEquals("k1", assign.getStringExtra("courseid"));
		assertEquals("ch1-1", assign.getStringExtra("chapterid"));
		// types is 2 when work is assigned from a class, where a section opened from a course
		// catalog passes 1.
		assertEquals("2", assign.getStringExtra("types"));
		click(s, R.id.fxx);
		assertEquals("c1", started(s, WriteInfoActivity.class).getStringExtra("classid"));
	}

	@Test
	public void aReplysEmptyRecordStaysARow() {
		// An empty JSON object still becomes a row, so a two-element array gives a list of two.
		assertEquals(2, JsonUtil.getArrayList("[{},{\"mark\":\"90\"}]").size());
	}
}
