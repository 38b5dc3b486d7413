/*
 * Robolectric tests for the course screens, run against the ServerCase test server: the chapter
 * tree and its sections, the comments tab and its paging, the course card, the course detail with
 * its banner and share popup, and buying a course. Most tests log in and open a screen with just a
 * courseid through course. Payment tests tell the Alipay outcomes apart: by default submit fails,
 * while PaidTask, registered as a shadow on one test, returns a fixed paid answer whatever order
 * data it is given.
 */
package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.tlv.TreeListView;
import com.ls.teacher.activity.ClassDetailActivity;
import com.ls.teacher.activity.ClassDetailActivity1;
import com.ls.teacher.activity.CourseDetail;
import com.ls.teacher.activity.KcxqActivity;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.SurePay;
import com.ls.teacher.activity.WritePinglunActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Courses: chapters, course card, course detail with comments and sharing, buying a course. */
public class CoursesTest extends ServerCase {

	/** Billing set paid by the test: Alipay answers that the payment went through. */
	@Implements(PayTask.class)
	public static class PaidTask {
		@Implementation
		protected String pay(String payInfo) {
			return "resultStatus={9000};result={};memo={}";
		}
	}

	/** Logs in, then opens the screen with the courseid its caller puts in the intent. */
	private <T extends Activity> T course(Class<T> screen, String courseid) {
		// login runs first so the screen's requests are made as teacher t1.
		login();
		return open(screen, new Intent().putExtra("courseid", courseid));
	}

	@Test
	public void chaptersExpandToSectionsFromGetdirs2AndASectionOpensKnowledge() {
		ClassDetailActivity1 detail = course(ClassDetailActivity1.class, "k1");
		waitFor(() -> text(detail, R.id.name).equals("七年级数学"));
		ListView chapters = (ListView) detail.findViewById(R.id.listviewml);
		assertEquals("第一章 有理数", text(row(chapters, 0), R.id.zhang));
		assertEquals("第二章 整式", text(row(chapters, 1), R.id.zhang));
		assertEquals("k1", server.last("getdirs1").get("courseid"));

		TreeListView sections = (TreeListView) row(chapters, 0).findViewById(R.id.treelv);
		// Clicking a chapter expands its own TreeListView, filled by a getdirs2 request for that
		// chapter; clicking it again hides the list.
		clickRow(chapters, 0);
		assertEquals("1.2.1 数轴", text(row(sections, 2), R.id.tv_1));
		assertEquals("ch1", server.last("getdirs2").get("chapterid"));
		assertEquals(View.VISIBLE, sections.getVisibility());
		assertEquals("1.1 正数和负数", text(row(sections, 0), R.id.tv_1));
		assertEquals(3, sections.getCount());

		// A section opens Knowledge with the section's id as chapterid and types 1.
		clickRow(sections, 0);
		Intent knowledge = started(detail, Knowledge.class);
		assertEquals("k1", knowledge.getStringExtra("courseid"));
		assertEquals("ch1-1", knowledge.getStringExtra("chapterid"));
		assertEquals("1", knowledge.getStringExtra("types"));

		clickRow(chapters, 0);
		assertEquals(View.GONE, sections.getVisibility());
	}

	@Test
	public void commentsTabListsTheCourseCommentsNewestFirstWithTheirStars() {
		ClassDetailActivity1 detail = course(ClassDetailActivity1.class, "k1");
		click(detail, R.id.pinglun_ll);
		ListView comments = (ListView) detail.findViewById(R.id.pl);
		// Comments load only once their tab is shown, so the test waits for all three.
		waitFor(() -> comments.getCount() == 3);
		View newest = row(comments, 0);
		assertEquals("王五", text(newest, R.id.name));
		assertEquals("进度有点快。", text(newest, R.id.desc));
		// The newest comment shows its star views up to ss3 and hides ss4.
		assertEquals(View.VISIBLE, newest.findViewById(R.id.ss3).getVisibility());
		assertEquals(View.GONE, newest.findViewById(R.id.ss4).getVisibility());
		assertEquals("课程讲得很清楚。", text(row(comments, 2), R.id.desc));

		click(detail, R.id.xpl);
		Intent write = started(detail, WritePinglunActivity.class);
		assertEquals("2", write.getStringExtra("type"));
		assertEquals("k1", write.getStringExtra("comid"));
	}

	@Test
	public void classDetailCommentsShownAgainAfterTheSecondPageStartFromPageOne() {
		commentsShownAgain(course(ClassDetailActivity.class, "k1"));
	}

	@Test
	public void classDetail1CommentsShownAgainAfterTheSecondPageStartFromPageOne() {
		commentsShownAgain(course(ClassDetailActivity1.class, "k1"));
	}

	/**
	 * Students write eight more comments on k1 while its screen is open; the teacher reads both
	 * pages, looks at the catalog and back at the comments.
	 */
	private void commentsShownAgain(Activity detail) {
		// Eight copies of a comment make eleven in all, so the first page now shows ten rows and
		// dragging the pull view loads the eleventh. Going to the catalog and back must reload
		// from page 1, giving ten rows again rather than a second page added on.
		ListView comments = rows((ListView) detail.findViewById(R.id.pl), 3);
		for (int i = 0; i < 8; i++) {
			Map<String, String> comment = new HashMap<>(server.data.find("comments", "commentid", "cc1"));
			comment.put("commentid", "cn" + i);
			// Each copy gets its own commentid and a distinct pubtime.
			comment.put("pubtime", "2026-12-1" + i + " 10:00:00");
			server.data.table("comments").add(comment);
		}
		click(detail, R.id.pinglun_ll);
		rows(comments, 10);
		drag(detail.findViewById(R.id.pull), false);
		rows(comments, 11);
		click(detail, R.id.mulu_ll);
		click(detail, R.id.pinglun_ll);
		rows(comments, 10);
		assertEquals("1", server.last("clist").get("pageno"));
	}

	@Test
	public void aCourseWithoutCoverOrChaptersShowsItsNameAndAnEmptyCatalog() {
		ClassDetailActivity1 detail1 = course(ClassDetailActivity1.class, "k5");
		waitFor(() -> text(detail1, R.id.name).equals("八年级物理"));
		// k5 has no chapters, so the catalog has no rows while its name still shows on both detail
		// screens and the card.
		rows((ListView) detail1.findViewById(R.id.listviewml), 0);
		KcxqActivity card = next(detail1, KcxqActivity.class, R.id.gd);
		waitFor(() -> text(card, R.id.name).equals("八年级物理"));
		ClassDetailActivity detail = open(ClassDetailActivity.class, new Intent().putExtra("courseid", "k5"));
		waitFor(() -> text(detail, R.id.name).equals("八年级物理"));
	}

	@Test
	public void classDetailByIntentShowsTheWholeTreeFromGetdirs() {
		ClassDetailActivity detail = course(ClassDetailActivity.class, "k1");
		ListView tree = (ListView) detail.findViewById(R.id.lv);
		// Two chapters with their four sections open give six rows; collapsing the first chapter
		// hides its three sections and leaves three.
		waitFor(() -> tree.getAdapter() != null && tree.getCount() == 6);
		assertEquals("第一章 有理数", text(row(tree, 0), R.id.tname));
		assertEquals("1.2.1 数轴", text(row(tree, 3), R.id.tname));
		assertEquals("2.1 单项式", text(row(tree, 5), R.id.tname));

		clickRow(tree, 0);
		waitFor(() -> tree.getCount() == 3);
		assertEquals("第二章 整式", text(row(tree, 1), R.id.tname));

		clickRow(tree, 2);
		Intent knowledge = started(detail, Knowledge.class);
		assertEquals("ch2-1", knowledge.getStringExtra("chapterid"));
		assertEquals("k1", knowledge.getStringExtra("courseid"));
		// The clicked section's text turns 0xff4d89da while the chapter row stays opaque black.
		waitFor(() -> ((TextView) row(tree, 2).findViewById(R.id.tname)).getCurrentTextColor() == 0xff4d89da);
		assertEquals(0xff000000, ((TextView) row(tree, 0).findViewById(R.id.tname)).getCurrentTextColor());
	}

	@Test
	public void courseCardShowsTheSeededCounts() {
		ClassDetailActivity1 detail = course(ClassDetailActivity1.class, "k1");
		click(detail, R.id.gd);
		KcxqActivity card = next(detail, KcxqActivity.class);
		waitFor(() -> text(card, R.id.name).equals("七年级数学"));
		assertEquals("所属学科：数学", text(card, R.id.xueke));
		assertEquals("配套教材：人教版", text(card, R.id.ptjc));
		// The price is shown with one decimal after the currency sign.
		assertEquals("￥99.0", text(card, R.id.price));
		assertEquals("课件：2", text(card, R.id.kj));
		assertEquals("微课：2", text(card, R.id.wk));
		assertEquals("图片：2", text(card, R.id.tp));
		assertEquals("视频：2", text(card, R.id.sp));
		assertEquals("习题：5", text(card, R.id.xt));
	}

	@Test
	public void courseDetailShowsProfileAndCommentsAndTheBannerStaysOneCover() {
		login();
		Intent intent = new Intent();
		intent.putExtra("courseid", "k1");
		intent.putExtra("chapterid", "ch1-1");
		CourseDetail detail = open(CourseDetail.class, intent);
		ListView list = (ListView) detail.findViewById(R.id.listView);
		// Row 0 of the list is the header with the banner, and row 1 the profile.
		View profile = row(list, 1);
		waitFor(() -> text(profile, R.id.text1).equals("数学"));
		assertTrue(text(profile, R.id.desc).contains("有理数、整式与方程。"));
		assertEquals(View.GONE, profile.findViewById(R.id.bottom1).getVisibility());
		View header = row(list, 0);
		AdapterView<?> banner = (AdapterView<?>) header.findViewById(R.id.gl_ad);
		ViewGroup dots = (ViewGroup) header.findViewById(R.id.ll_header_selected);
		// One cover gives one banner item and one indicator dot.
		assertEquals(1, banner.getCount());
		assertEquals(1, dots.getChildCount());

		header.findViewById(R.id.centerNav2).performClick();
		waitFor(() -> text(header, R.id.comment_title).equals("共有3条评论"));
		assertEquals("进度有点快。", text(row(list, 1), R.id.desc));

		header.findViewById(R.id.write).performClick();
		Intent write = started(detail, WritePinglunActivity.class);
		assertEquals("2", write.getStringExtra("type"));
		assertEquals("k1", write.getStringExtra("comid"));

		// back on the profile the banner is rebuilt, still the one cover
		View dot = dots.getChildAt(0);
		header.findViewById(R.id.centerNav1).performClick();
		// A new first dot shows the banner was rebuilt rather than added to.
		waitFor(() -> dots.getChildAt(0) != dot);
		assertEquals(1, banner.getCount());
		assertEquals(1, dots.getChildCount());
	}

	@Test
	public void courseDetailShareButtonOpensThePopupAndCancelClosesIt() {
		login();
		CourseDetail detail = open(CourseDetail.class, new Intent().putExtra("courseid", "k1"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.nav_more).getVisibility());
		click(detail, R.id.nav_more);
		// The popup is taken from Robolectric's record of the latest one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Popup items are found by tag: tag 1 leaves the popup open and tag 0 closes it.
		popup.getContentView().findViewWithTag("1").performClick();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewWithTag("0").performClick();
		assertTrue(!popup.isShowing());
	}

	@Test
	public void surePayShowsTheOrderAndUnpaidSendsNoPaymoney() {
		SurePay pay = course(SurePay.class, "k4");
		waitFor(() -> text(pay, R.id.title).equals("七年级英语"));
		assertEquals("学科：英语", text(pay, R.id.author));
		assertEquals("配套教材：外研版", text(pay, R.id.cb));
		assertEquals("去支付（50.0）元", text(pay, R.id.submit));
		// Opening SurePay for k4 stores an order for t1 before anything is paid.
		Map<String, String> order = server.data.table("orders").get(0);
		assertEquals("t1", order.get("userid"));
		assertEquals("k4", order.get("courseid"));

		// With no shadow registered, submit ends in the failure toast; no paymoney request is
		// sent, and neither the order nor the course type changes.
		click(pay, R.id.submit);
		toast("支付失败");
		assertNull(server.last("paymoney"));
		assertEquals("0", order.get("paid"));
		assertEquals("0", server.data.find("courses", "courseid", "k4").get("type"));
	}

	@Test
	@Config(shadows = PaidTask.class, instrumentedPackages = "com.alipay.sdk.app")
	public void paidByTheBillingStandInPaymoneyMarksTheOrderPaid() {
		SurePay pay = course(SurePay.class, "k4");
		// The order and the price button must both be in place before submit is pressed.
		waitFor(() -> server.data.table("orders").size() == 1
				&& text(pay, R.id.submit).startsWith("去支付"));
		Map<String, String> order = server.data.table("orders").get(0);

		click(pay, R.id.submit);
		// The wait reads the same order map fetched before the click, until paymoney marks it
		// paid.
		waitFor(() -> "1".equals(order.get("paid")));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> paymoney = server.last("paymoney");
		assertEquals(order.get("orderid"), paymoney.get("orderid"));
		assertEquals("50.0", paymoney.get("price"));
		// Payment also sets the course's type to 1.
		assertEquals("1", server.data.find("courses", "courseid", "k4").get("type"));
	}

	@Test
	public void weChatSelectedPaysNothing() {
		SurePay pay = course(SurePay.class, "k4");
		waitFor(() -> text(pay, R.id.submit).startsWith("去支付"));
		// With the other payment option selected, submit shows no toast and sends no paymoney
		// request.
		click(pay, R.id.wx);
		assertTrue(pay.findViewById(R.id.wx).isSelected());
		click(pay, R.id.submit);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(server.last("paymoney"));
	}
}
