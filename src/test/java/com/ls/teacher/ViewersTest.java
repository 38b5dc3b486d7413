/*
 * Robolectric tests that open the app's viewer screens and check what the screens show and which
 * requests they send to the test server from ServerCase. Each screen is opened from an intent, or
 * from static fields it reads instead of extras: Mark, JiangInfoActivity.xiti,
 * PictureDetailActivity's lists, ExercisesFragment.list, Knowledge.classid and Confign.isStopDown.
 * Those fields are shared between tests, so each test sets the ones it depends on before opening a
 * screen. Tests that wait for network replies poll with waitFor and then read views, list rows,
 * toasts and started intents.
 */
package com.ls.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.ls.study.confign.Confign;
import com.ls.study.confign.FileUtil;
import com.ls.study.fragment.ExercisesFragment;
import com.ls.study.util.DownloadCallback;
import com.ls.teacher.activity.AnswerRecord;
import com.ls.teacher.activity.CoursewareDetail;
import com.ls.teacher.activity.EndExercisesDetailResult;
import com.ls.teacher.activity.ExercisesDetail;
import com.ls.teacher.activity.EveryjiangliebiaoActivity;
import com.ls.teacher.activity.ExercisesDetailRiliActivty;
import com.ls.teacher.activity.JiangInfoActivity;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.MyJiangyiActivity;
import com.ls.teacher.activity.PictureDetailActivity;
import com.ls.teacher.activity.PictureDetailRiliActivity;
import com.ls.teacher.activity.PictureDetailRliActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WeikeDetailActivity;
import com.ls.teacher.activity.WritePinglunActivity;
import com.ralbetec.mark.Mark;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/** Viewers: courseware, video with comments, pictures, exercises and exams, answer records. */
public class ViewersTest extends ServerCase {

	private static Intent withId(String id) {
		// The detail screens read which item to show from the "id" extra, for example withId("r3")
		// for the first video.
		return new Intent().putExtra("id", id);
	}

	private String file(String name) {
		return "http://" + address() + "/files/" + name;
	}

	private static void clickTag(Activity activity, String tag) {
		// The previous, next and answer-record buttons inside nav_all are found by tag.
		// performClick returns false when no click listener is set, which fails the assertion, and
		// an unknown tag fails with a NullPointerException.
		assertTrue(activity.findViewById(R.id.nav_all).findViewWithTag(tag).performClick());
	}

	/** An address whose reply is cut off after its first bytes, as a dropped connection. */
	private static String cutShort() throws IOException {
		// Port 0 lets the system choose a free port. The socket listens on loopback only, with a
		// backlog of one.
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			// The try block also closes the listener, so only this one connection is ever
			// answered.
			try (ServerSocket s = listener; Socket c = s.accept(); OutputStream out = c.getOutputStream()) {
				// Reads the request before sending the reply.
				c.getInputStream().read(new byte[4096]);
				// The chunk header 400 announces 0x400 = 1024 bytes of body.
				out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes());
				// Only 100 of the 1024 announced bytes are sent before the socket closes, so the
				// client sees the body end early.
				out.write(new byte[100]);
			} catch (IOException e) {
				// the client went away
			}
		}).start();
		// Only the host and port differ from file("r1.pdf"), so a good download and a cut one
		// share the same path and file name.
		return "http://127.0.0.1:" + listener.getLocalPort() + "/files/r1.pdf";
	}

	/** An exercise of a handout, as JiangInfoActivity hands it on. */
	private ExercisesDetail handoutExercise(String... ids) {
		// The screen takes its list of exercises from this static field, and the test passes them
		// as ids.
		JiangInfoActivity.xiti = ids;
		Mark.classid = "c1";
		Mark.LectureresID = "lr1";
		Mark.ReName = "正数和负数练习";
		// A null hwid and a Marks of 0 mean that no exam is running yet.
		Mark.hwid = null;
		Mark.Marks = 0;
		// arg2 0 opens the first id: pressing the previous button there shows the "already the
		// first question" toast.
		return open(ExercisesDetail.class, new Intent().putExtra("arg2", 0).putExtra("fromw", 2));
	}

	@Test
	public void eachCoursewareDownloadsItsOwnPdfIntoTheView() throws Exception {
		login();
		for (String id : new String[] {"r1", "r2"}) {
			CoursewareDetail detail = open(CoursewareDetail.class, withId(id));
			PDFView pdf = (PDFView) detail.findViewById(R.id.pdfview);
			// A non-null file means the PDF has been downloaded into the view.
			waitFor(() -> pdf.getFile() != null);
			// server.last gives the parameters of the latest request to that endpoint, so each
			// pass of the loop checks its own id.
			assertEquals(id, server.last("getwaredetails").get("id"));
			assertEquals(id + ".pdf", pdf.getText().toString());
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files", id + ".pdf")),
					Files.readAllBytes(pdf.getFile().toPath()));
		}
	}

	@Test
	public void aDownloaderReportsACutDownloadAndFetchesAgain() throws Exception {
		// The downloader is told that a download is running before it is started.
		Confign.isStopDown = true; // a download under way
		FileUtil files = new FileUtil();
		files.setOnDownSizeLis(size -> { });
		// The cut reply makes downFile return -1. The second call, to the same target name,
		// returns 0 and leaves the whole file in place.
		assertEquals(-1, files.downFile(cutShort(), "downloadteacher/", "r1.pdf", RuntimeEnvironment.getApplication()));
		assertEquals(0, files.downFile(file("r1.pdf"), "downloadteacher/", "r1.pdf", RuntimeEnvironment.getApplication()));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/r1.pdf")), Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "downloadteacher/r1.pdf").toPath()));
		// Resets the shared flag for the tests that follow.
		Confign.isStopDown = false;
	}

	@Test
	public void aDownloadOfUnknownLengthKeepsItsDialog() {
		DownloadCallback callback = new DownloadCallback(Robolectric.buildActivity(Activity.class).setup().get());
		callback.onWaiting();
		// A total of 0 with 512 bytes received keeps the "loading..." message and shows no
		// percentage.
		callback.onLoading(0, 512, true); // a reply without a length
		assertEquals("正在加载...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// With a total of 2048 the message shows 512 * 100 / 2048 = 25.
		callback.onLoading(2048, 512, true);
		assertEquals("正在加载25", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void coursewareWithoutIdAsksNothing() {
		login();
		open(CoursewareDetail.class, new Intent());
		assertEquals("该文件id不正确", ShadowToast.getTextOfLatestToast());
		// Without an id, the screen sends no getwaredetails request at all.
		assertNull(server.last("getwaredetails"));
	}

	@Test
	public void twoVideosInTurnEachGiveThePlayerTheirOwnAddress() {
		login();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Collects the shadow of each media player the app creates, in the order they are created.
		ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
		for (String[] video : new String[][] {{"r3", "clip.mp4"}, {"r4", "clip2.mp4"}}) {
			// Robolectric can only prepare a data source it has media info for. Here the info
			// gives a 1000 ms duration and a preparation delay of 0.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file(video[1])),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
			WeikeDetailActivity weike = open(WeikeDetailActivity.class, withId(video[0]));
			// Waits until the comment count is shown before clicking the player.
			waitFor(() -> text(weike, R.id.pinglun_num).startsWith("共有"));
			click(weike, R.id.jcPlayer);
			waitFor(() -> !players.isEmpty());
			// remove(0) keeps the second pass from reading the player created for r3.
			assertEquals(DataSource.toDataSource(file(video[1])), players.remove(0).getDataSource());
			weike.finish();
		}
	}

	@Test
	public void videoCommentsShowAndAWrittenOneShowsAfterPullingDown() {
		login();
		WeikeDetailActivity weike = open(WeikeDetailActivity.class, withId("r3"));
		waitFor(() -> "共有1条评论".equals(text(weike, R.id.pinglun_num)));
		ListView list = (ListView) weike.findViewById(R.id.pinglun_listView);
		assertEquals("张三", text(row(list, 0), R.id.pinglun_name));
		assertEquals("微课很有帮助。", text(row(list, 0), R.id.pinglun_content));

		click(weike, R.id.pinglun);
		Intent write = started(weike, WritePinglunActivity.class);
		// The comment writer is told which item it belongs to (comid) and its kind (type "3"
		// here).
		assertEquals("r3", write.getStringExtra("comid"));
		assertEquals("3", write.getStringExtra("type"));
		WritePinglunActivity writer = open(WritePinglunActivity.class, write);
		type(writer, R.id.comment, "讲得很清楚");
		click(writer, R.id.title_fabu);
		toast("发布成功！");

		// A pull while the screen's own loads run is ignored; a user pulls again.
		waitFor(() -> {
			if ("共有2条评论".equals(text(weike, R.id.pinglun_num))) {
				return true;
			}
			drag(weike.findViewById(R.id.pull), true);
			return false;
		});
		// The count goes from 1 to 2, and the new comment comes first in the list.
		assertEquals(2, list.getCount());
		assertEquals("王老师", text(row(list, 0), R.id.pinglun_name));
		assertEquals("讲得很清楚", text(row(list, 0), R.id.pinglun_content));
	}

	@Test
	public void picturesPageAndPicturesByIdShowTheirNames() {
		login();
		// As PictureFragment hands them on: one view and one name a picture.
		List<View> views = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			views.add(new ImageView(RuntimeEnvironment.getApplication()));
		}
		// The screen takes its pages and names from static lists instead of from the intent, so
		// both are set before it opens.
		PictureDetailActivity.setList(views);
		PictureDetailActivity.setListname(new ArrayList<>(Arrays.asList("温度计图片", "海拔图片")));
		PictureDetailActivity pictures = open(PictureDetailActivity.class, withId("r5"));
		assertEquals("温度计图片", text(pictures, R.id.title_textview));
		((ViewPager) pictures.findViewById(R.id.vp_demo2)).setCurrentItem(1);
		// Turning to page 1 updates both the title and the caption to the second name.
		assertEquals("海拔图片", text(pictures, R.id.title_textview));
		assertEquals("海拔图片", text(pictures, R.id.picture_detail));

		PictureDetailRiliActivity rili = open(PictureDetailRiliActivity.class, withId("r5"));
		waitFor(() -> "温度计图片".equals(text(rili, R.id.picture_detail)));
		// The calendar variant fetches its picture by id and keeps the fixed title "图片详情". The Rli
		// variant at r6 puts the picture's name in the title.
		assertEquals("图片详情", text(rili, R.id.title_textview));
		PictureDetailRliActivity rli = open(PictureDetailRliActivity.class, withId("r6"));
		waitFor(() -> "海拔图片".equals(text(rli, R.id.title_textview)));
	}

	@Test
	public void exerciseShowsQuestionAndAnalysisAndNextMovesOn() {
		login();
		ExercisesDetail first = handoutExercise("e1", "e2");
		waitFor(() -> "下列各数中是负数的是".equals(text(first, R.id.title)));
		RadioGroup da = (RadioGroup) first.findViewById(R.id.da);
		// Each of the four options is a child of da. B is checked because it is the stored answer.
		assertEquals(4, da.getChildCount());
		assertEquals("B、-2", ((TextView) da.getChildAt(1)).getText().toString());
		assertTrue(((CompoundButton) da.getChildAt(1)).isChecked());
		click(first, R.id.title_Result);
		// The analysis view is made visible at once, but its text arrives later.
		assertEquals(View.VISIBLE, first.findViewById(R.id.content).getVisibility());
		waitFor(() -> "解析：小于0的数是负数。".equals(text(first, R.id.content)));

		// Tag "1" steps back and tag "2" steps forward. At either end, only a toast is shown.
		clickTag(first, "1");
		assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
		clickTag(first, "2");
		ExercisesDetail second = next(first, ExercisesDetail.class);
		waitFor(() -> "下列各数中是正数的是".equals(text(second, R.id.title)));
		RadioGroup options = (RadioGroup) second.findViewById(R.id.da);
		boolean[] checked = new boolean[options.getChildCount()];
		for (int i = 0; i < checked.length; i++) {
			checked[i] = ((CompoundButton) options.getChildAt(i)).isChecked();
		}
		// A question whose answer has two options shows both of them, A and C, checked.
		assertTrue(Arrays.equals(new boolean[] {true, false, true, false}, checked));
		clickTag(second, "2");
		assertEquals("已经是最后一题", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aQuestionWhoseAnswerIsNotSetShowsItsOptionsUnchecked() {
		login();
		// An empty answer in the server's data checks none of the options.
		server.data.find("exercises", "id", "e1").put("answer", "");
		ExercisesDetail exercise = handoutExercise("e1");
		RadioGroup da = (RadioGroup) exercise.findViewById(R.id.da);
		waitFor(() -> da.getChildCount() == 4);
		for (int i = 0; i < 4; i++) {
			assertFalse(((CompoundButton) da.getChildAt(i)).isChecked());
		}
	}

	@Test
	public void aLessonsExamIsGivenFromItsExerciseItemAndShowsTheResultRows() {
		Mark.Marks = 0; // no exam under way
		Mark.hwid = null;
		MainActivity main = open(MainActivity.class, login());
		click(main, R.id.bottom3);
		MyJiangyiActivity mine = next(main, MyJiangyiActivity.class, R.id.mdjy_rl);
		// Goes through the handout screens by row position. The second grid item opens the
		// lessons, and the sixth item of the lesson's six rows is its exercises.
		clickRow(rows(mine.findViewById(R.id.gridview), 2), 0);
		EveryjiangliebiaoActivity lessons = next(mine, EveryjiangliebiaoActivity.class);
		clickRow(rows(lessons.findViewById(R.id.listView), 4), 0);
		JiangInfoActivity info = next(lessons, JiangInfoActivity.class);
		clickRow(rows(info.findViewById(R.id.listView), 6), 5);
		ExercisesDetail exercise = next(info, ExercisesDetail.class);
		click(exercise, R.id.bt_beginExercisesDetail);
		waitFor(() -> Mark.hwid != null);
		// Starting the exam sends assign_text and stores the new homework id in Mark.hwid. The
		// homework row joins the exercise ids with commas.
		assertEquals("lr1", server.last("assign_text").get("LectureresID"));
		Map<String, String> homework = server.data.find("homework", "HWId", Mark.hwid);
		assertEquals("c1", homework.get("ClassID"));
		assertEquals("t1", homework.get("userid"));
		assertEquals("e1,e2", homework.get("resids"));
		assertEquals(View.VISIBLE, exercise.findViewById(R.id.bt_endExercisesDetail).getVisibility());

		click(exercise, R.id.bt_endExercisesDetail);
		EndExercisesDetailResult result = next(exercise, EndExercisesDetailResult.class);
		ListView list = (ListView) result.findViewById(R.id.end_listview);
		waitFor(() -> list.getAdapter() != null);
		String[] rates = {"66%", "50%"};
		assertEquals(rates.length, list.getCount());
		for (int i = 0; i < rates.length; i++) {
			assertEquals((i + 1) + "题", text(row(list, i), R.id.end_Result_textnub));
			assertEquals("正确率：" + rates[i], text(row(list, i), R.id.end_Result_rate));
		}
		// Ending the exam sets Marks back to 0.
		assertEquals(0, Mark.Marks);
	}

	@Test
	public void anExamWithoutTheServerTellsSoAndOpensNoEarlierResult() {
		login();
		ExercisesDetail exercise = handoutExercise("e1", "e2");
		waitFor(() -> "下列各数中是负数的是".equals(text(exercise, R.id.title)));
		click(exercise, R.id.bt_beginExercisesDetail);
		waitFor(() -> Mark.hwid != null);
		// Stops the server after the exam has started, so the end request fails.
		server.stop(); // the network is lost
		click(exercise, R.id.bt_endExercisesDetail);
		// The result screen is still started, but only a toast reports the failure.
		next(exercise, EndExercisesDetailResult.class);
		toast("网络连接失败，请检查网络");

		click(exercise, R.id.bt_beginExercisesDetail);
		// The start is tried again with no server. Once its dialog has closed, ending opens no
		// result screen.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(exercise, R.id.bt_endExercisesDetail);
		assertNull(shadowOf(exercise).getNextStartedActivity());
	}

	@Test
	public void classAnswerRecordsListNewestFirst() {
		login();
		// As Knowledge's exercise tab fills it: whole rows, which the next tab shown draws.
		ExercisesFragment.list = new ArrayList<>(Arrays.asList(new HashMap<>(server.data.find("exercises", "id", "e1"))));
		Knowledge.classid = "c1";
		ExercisesDetail exercise = open(ExercisesDetail.class, new Intent().putExtra("arg2", 0));
		clickTag(exercise, "3");
		AnswerRecord records = next(exercise, AnswerRecord.class);
		ListView list = (ListView) records.findViewById(R.id.listView);
		waitFor(() -> list.getCount() == 3);
		// The class's records are asked for with classcode, taken from Knowledge.classid. The
		// calendar screen instead sends the exercise id to getanswers1.
		assertEquals("c1", server.last("getanswers").get("classcode"));
		assertEquals("王五", text(row(list, 0), R.id.name));
		assertEquals("C", text(row(list, 0), R.id.da));
		assertEquals("2026-12-03 09:02:00", text(row(list, 0), R.id.time));
		// The first-answered record (张三) comes last, because the list is newest first.
		assertEquals("张三", text(row(list, 2), R.id.name));
	}

	@Test
	public void calendarExerciseShowsAndOpensItsAnswerRecords() {
		login();
		ExercisesDetailRiliActivty rili = open(ExercisesDetailRiliActivty.class,
				withId("e1"));
		waitFor(() -> "下列各数中是负数的是".equals(text(rili, R.id.title)));
		RadioGroup da = (RadioGroup) rili.findViewById(R.id.da);
		assertTrue(((CompoundButton) da.getChildAt(1)).isChecked());
		assertFalse(((CompoundButton) da.getChildAt(0)).isChecked());

		clickTag(rili, "3");
		AnswerRecord records = next(rili, AnswerRecord.class);
		ListView list = (ListView) records.findViewById(R.id.listView);
		waitFor(() -> list.getCount() == 2);
		// The calendar screen asks for records by the exercise id (subjectid), and the two
		// returned rows are listed.
		assertEquals("e1", server.last("getanswers1").get("subjectid"));
		assertEquals("李四", text(row(list, 0), R.id.name));
		assertEquals("A", text(row(list, 0), R.id.da));
	}
}
