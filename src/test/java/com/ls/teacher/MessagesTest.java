/*
 * Tests message details, their resources and comments, and sending a message to a class, both
 * through the screens and through the api and model classes those screens use. Each test logs in,
 * opens a screen, taps through it and checks the rows stored by the server or the requests it
 * recorded. Comments and messages are checked again by reopening the screen that lists them. The
 * last tests drive XUtilHttp's dialog requests directly, including overlapping ones and one
 * without a screen, plus a date comparison helper.
 */
package com.ls.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ls.study.api.GoodInfoAPI;
import com.ls.study.api.params.GoodInfoParams;
import com.ls.study.entity.ClasslistEntity;
import com.ls.study.entity.GoodEntity;
import com.ls.study.model.ClasslistModel;
import com.ls.study.model.SendmsgModel;
import com.ls.study.util.OtherProUtil;
import com.ls.study.util.XUtilHttp;
import com.ls.teacher.activity.ExercisesDetail;
import com.ls.teacher.activity.InfoSelectClassActivity;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.NewsDetail;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WeikeDetailActivity;
import com.ls.teacher.activity.WriteInfoActivity;
import com.ls.teacher.activity.WritePinglunActivity;
import com.ls.teacher.activity.XqlbActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Messages: a message's detail, its resources, comments, and sending a message to a class. */
public class MessagesTest extends ServerCase {

	/** Opens a message as a News row does. */
	private NewsDetail openMessage(String msgId) {
		// Opens the detail by message id alone, then waits until readmsg was sent and the sm view
		// has text, so asserts see the reply.
		NewsDetail detail = open(NewsDetail.class,
				new Intent().putExtra("msgId", msgId));
		// Both halves are needed: a recorded request alone does not mean the views are filled yet.
		waitFor(() -> server.last("readmsg") != null && text(detail, R.id.sm).length() > 0);
		return detail;
	}

	@Test
	public void messageShowsReadersCommentsAndOpensItsExercises() {
		login();
		NewsDetail detail = openMessage("m1");
		assertEquals("m1", server.last("readmsg").get("msgid"));
		assertEquals("王老师", text(detail, R.id.name));
		assertEquals("下周三期中考试，请复习第一章。", text(detail, R.id.nr));
		// The reader count and the two reader views in scro both come from m1.
		assertEquals("2人", text(detail, R.id.item2));
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.scro)).getChildCount());
		assertEquals("共有1条回复", text(detail, R.id.comm_count));
		ListView list = (ListView) detail.findViewById(R.id.listView);
		// The reply is expected at row 1 of the list.
		assertEquals("收到，会认真复习。", text(row(list, 1), R.id.desc));
		assertEquals("张三", text(row(list, 1), R.id.name));
		// m1 has exercises, so xiti shows and ckxq is hidden; m2 is the other way round.
		assertEquals(View.GONE, detail.findViewById(R.id.ckxq).getVisibility());
		click(detail, R.id.xiti);
		Intent exercises = started(detail, ExercisesDetail.class);
		// The exercise screen is told where it was opened from (fromw 1) and starts at position 0.
		assertEquals(1, exercises.getIntExtra("fromw", 0));
		assertEquals(0, exercises.getIntExtra("arg2", -1));
	}

	@Test
	public void resourcesOfAMessageOpenTheirViewer() {
		login();
		NewsDetail detail = openMessage("m2");
		assertEquals(View.GONE, detail.findViewById(R.id.xiti).getVisibility());
		click(detail, R.id.ckxq);
		XqlbActivity resources = next(detail, XqlbActivity.class);
		ListView list = (ListView) resources.findViewById(R.id.listview);
		assertEquals(1, list.getCount());
		assertEquals("负数的意义微课", text(row(list, 0), R.id.xqlbitem));
		clickRow(list, 0);
		assertEquals("r3", started(resources, WeikeDetailActivity.class).getStringExtra("id"));
	}

	@Test
	public void commentWithStarsIsStoredAndListedOnTheMessage() {
		login();
		NewsDetail detail = openMessage("m1");
		click(detail, R.id.write);
		Intent intent = started(detail, WritePinglunActivity.class);
		assertEquals("1", intent.getStringExtra("type"));
		WritePinglunActivity writer = open(WritePinglunActivity.class, intent);
		// The comment has spaces at both ends; the stored content must be trimmed to "明白了".
		type(writer, R.id.comment, "  明白了  ");
		((RatingBar) writer.findViewById(R.id.room_ratingbar)).setRating(4);
		click(writer, R.id.title_fabu);
		toast("发布成功！");
		Map<String, String> sent = server.last("comments");
		assertEquals("m1", sent.get("comid"));
		assertEquals("t1", sent.get("userid"));
		// The rating of 4 stars is sent as the string "4".
		assertEquals("4", sent.get("star"));
		// After a successful send the comment field is emptied.
		assertEquals("", text(writer, R.id.comment));
		List<Map<String, String>> rows = server.data.table("comments");
		assertEquals("明白了", rows.get(rows.size() - 1).get("content"));

		// Reopening the message must show the new reply as the second of two.
		NewsDetail again = openMessage("m1");
		assertEquals("共有2条回复", text(again, R.id.comm_count));
		assertEquals("明白了", text(row((ListView) again.findViewById(R.id.listView), 1), R.id.desc));
	}

	@Test
	public void emptyCommentIsRefusedBeforeSending() {
		login();
		WritePinglunActivity writer = open(WritePinglunActivity.class,
				new Intent()
						.putExtra("type", "3").putExtra("comid", "r3"));
		// Spaces alone count as empty and are refused with a toast, so no comments request is
		// sent.
		type(writer, R.id.comment, "   ");
		click(writer, R.id.title_fabu);
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		assertNull(server.last("comments"));
		// Back closes the editor even after a refused send.
		writer.onBackPressed();
		assertTrue(writer.isFinishing());
	}

	@Test
	public void messageSentToAPickedClassIsStoredAndHeadsTheNews() {
		// The intent login returns is kept to open the main screen at the end.
		Intent main = login();
		InfoSelectClassActivity pick = open(InfoSelectClassActivity.class,
				new Intent());
		ListView list = (ListView) pick.findViewById(R.id.listView);
		waitFor(() -> list.getCount() == 2);
		assertEquals("t1", server.last("classlist").get("userid"));
		assertEquals("初一（1）班", text(row(list, 0), R.id.title));
		assertEquals("学习人数3", text(row(list, 0), R.id.desc));
		assertEquals("王老师", text(row(list, 0), R.id.teacher));
		// Row 1 is the second class, c2, which the written message must be stored under.
		clickRow(list, 1);
		WriteInfoActivity write = next(pick, WriteInfoActivity.class);
		type(write, R.id.title, "春游通知");
		type(write, R.id.content, "周日去公园。");
		click(write, R.id.title_fabu);
		toast("发布成功！");
		List<Map<String, String>> messages = server.data.table("messages");
		Map<String, String> sent = messages.get(messages.size() - 1);
		assertEquals("c2", sent.get("classid"));
		assertEquals("t1", sent.get("sender"));
		assertEquals("春游通知", sent.get("title"));
		assertEquals("周日去公园。", sent.get("content"));
		assertEquals("", text(write, R.id.content));
		// The news list on the main screen shows the new message first among five.
		ListView news = rows(shown(open(MainActivity.class, main), R.id.listView), 5);
		assertEquals("春游通知", text(row(news, 0), R.id.title));
	}

	@Test
	public void pullingUpTheClassPickerAddsNoCopies() {
		login();
		InfoSelectClassActivity pick = open(InfoSelectClassActivity.class,
				new Intent());
		ListView list = (ListView) pick.findViewById(R.id.listView);
		waitFor(() -> list.getCount() == 2);
		// Pulling up here sends no second classlist request and keeps two rows, unlike the sign-in
		// list, which asks again.
		drag(pick.findViewById(R.id.pull), false);
		assertEquals(1, count("classlist"));
		assertEquals(2, list.getCount());
	}

	@Test
	public void messageWithoutContentIsRefusedBeforeSending() {
		login();
		WriteInfoActivity write = open(WriteInfoActivity.class,
				new Intent().putExtra("classid", "c1"));
		type(write, R.id.title, "只有标题");
		click(write, R.id.title_fabu);
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		assertNull(server.last("sendmsg"));
	}

	@Test
	public void apiLayerListsClassesAndSendsThroughTheQuery() {
		// The api layer reads the server that Login loads at start.
		login();
		Context context = RuntimeEnvironment.getApplication();
		// The model calls return the parsed entity directly, so the test can read total and rows
		// without a screen.
		ClasslistEntity classes = new ClasslistModel(context).RequestClasslist("t1");
		assertEquals("2", classes.getTotal());
		assertEquals("c1", classes.getResult().get(0).getClassid());
		assertEquals("初一（2）班", classes.getResult().get(1).getClassname());

		SendmsgModel send = new SendmsgModel(context);
		assertNotNull(send.RequestSendmsg("t1", "作业", "完成练习。", "c1", "2"));
		List<Map<String, String>> messages = server.data.table("messages");
		assertEquals("完成练习。", messages.get(messages.size() - 1).get("content"));
		// A refused reply (no such class) gives null.
		assertNull(send.RequestSendmsg("t1", "作业", "完成练习。", "c9", "2"));
	}

	/**
	 * Builds the goods api for one id with the application as context.
	 */
	private static GoodInfoAPI good(String id) {
		GoodInfoParams params = new GoodInfoParams();
		params.setId(id);
		return new GoodInfoAPI(RuntimeEnvironment.getApplication(), params);
	}

	@Test
	public void apiLayerGivesEachGoodsRecordByIdAndRefusesAnUnknownOne() throws Exception {
		login();
		String[][] goods = {{"g1", "七年级数学同步练习", "25.00"}, {"g2", "七年级语文阅读", "18.50"}};
		for (String[] expected : goods) {
			GoodInfoAPI api = good(expected[0]);
			// doGet reports success, and the handled result is the GoodEntity for that id.
			assertTrue(api.doGet());
			GoodEntity record = (GoodEntity) api.getHandleResult();
			assertArrayEquals(expected, new String[] {record.getId(), record.getName(), record.getPrice()});
		}
		GoodInfoAPI unknown = good("g9");
		// An unknown id makes doGet return false and leaves no result.
		assertFalse(unknown.doGet());
		assertNull(unknown.getHandleResult());
	}

	@Test
	public void overlappingDialogRequestsEachCloseAndCancelTheirOwn() {
		login();
		WriteInfoActivity screen = open(WriteInfoActivity.class, new Intent().putExtra("classid", "c1"));
		XUtilHttp http = XUtilHttp.getIntenter();
		List<String> answers = new ArrayList<>();
		// Two dialog requests run at once; each must close its own dialog when its answer arrives.
		ProgressDialog first = http.addDialogSend(screen, new String[][] {{"classlist"}, {"userid", "t1"}}, answers::add);
		ProgressDialog second = http.addDialogSend(screen, new String[][] {{"classlist"}, {"userid", "t2"}}, answers::add);
		waitFor(() -> answers.size() == 2);
		assertFalse(first.isShowing());
		assertFalse(second.isShowing());
		ProgressDialog cancelled;
		ProgressDialog kept;
		// The server answers neither until the first dialog is cancelled.
		synchronized (server.requests) {
			cancelled = http.addDialogSend(screen, "classlist", new String[][] {{"userid", "t1"}}, "", true, answers::add);
			kept = http.addDialogSend(screen, "classlist", new String[][] {{"userid", "t2"}}, "", true, answers::add);
			cancelled.cancel();
			idle();
		}
		// Only the kept request answers, as the third answer, containing t2's class c3, and its
		// dialog closes too.
		waitFor(() -> answers.size() == 3);
		assertTrue(answers.get(2).contains("c3"));
		assertFalse(kept.isShowing());
	}

	@Test
	public void aDialogRequestWithoutAScreenStillSends() {
		login();
		List<String> answers = new ArrayList<>();
		// Without a screen no dialog can show, but the request must still go out and answer with
		// t1's class c2.
		XUtilHttp.getIntenter().addDialogSend("classlist", new String[][] {{"userid", "t1"}}, answers::add);
		waitFor(() -> answers.size() == 1);
		assertTrue(answers.get(0).contains("c2"));
	}

	@Test
	public void timesCompareAcrossNoon() {
		// 12:30 and 01:00 on the same day must compare as later, giving 1; read on a 12-hour clock
		// 12:30 would be 00:30 and the order would flip.
		assertEquals(1, OtherProUtil.compare_date("2026-12-17 12:30:00", "2026-12-17 01:00:00"));
	}
}
