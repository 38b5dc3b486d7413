/*
 * Tests the Knowledge screen and the screens it leads to: the lesson text, the chapter and comment
 * panels, the resource tabs, assigning ticked resources, the detail screen and the share popup.
 * Each test logs in, opens the screen with the extras a caller sends, then drives taps, searches
 * and the activity lifecycle. The views are checked, and so are the request parameters that
 * server.last returns for a named request. Text arrives asynchronously, so checks wait on the
 * WebView or on list rows before asserting.
 */
package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ls.study.fragment.ExercisesFragment;
import com.ls.teacher.activity.Buzhi_Activity;
import com.ls.teacher.activity.CoursewareDetail;
import com.ls.teacher.activity.ExercisesDetail;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.KnowledgeDetailActivity;
import com.ls.teacher.activity.PictureDetailActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WeikeDetailActivity;
import com.ls.teacher.activity.WritePinglunActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Knowledge: lesson text, chapters, comments, the resource lists, assigning, the detail and sharing. */
public class KnowledgeTest extends ServerCase {

	/** Logs in, then opens Knowledge for a chapter of class c1 as classAdapter's "shangke" does. */
	private Knowledge openFromClass(String chapterid) {
		// Logging in comes first, so the requests the screen makes are the ones server.last later
		// reports.
		login();
		Intent intent = new Intent();
		intent.putExtra("classid", "c1");
		intent.putExtra("courseid", "k1");
		intent.putExtra("chapterid", chapterid);
		intent.putExtra("type", "2");
		intent.putExtra("types", "2");
		return open(Knowledge.class, intent);
	}

	/**
	 * Waits until the WebView has had loadDataWithBaseURL called, because the text arrives only
	 * after the server replies, then returns the data of the latest call; reading it without the
	 * wait would dereference null.
	 */
	private static String html(WebView web) {
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Fragments are reached by field name through reflection, so the name must match the field in
	 * Knowledge as spelled ("vedioFragment"); a tab that was never opened leaves the field null
	 * and this throws.
	 */
	private static View view(Knowledge know, String fragment) {
		return ((Fragment) ReflectionHelpers.getField(know, fragment)).getView();
	}

	@Test
	public void lessonTextOfTheChapterShowsAndTabsFollowItsResources() {
		Knowledge know = openFromClass("ch1-1");
		View page = view(know, "ledgeFragment");
		assertEquals("<p>正数和负数的意义。</p>", html((WebView) page.findViewById(R.id.webView)));
		// The chapter id from the intent is what the screen sends as resid when it asks for the
		// chapter's resources.
		assertEquals("ch1-1", server.last("getStructureDetaiSum").get("resid"));
		// With type "2" from a class, item3 on the lesson page stays hidden while the Courseware
		// tab shows.
		assertEquals(View.GONE, page.findViewById(R.id.item3).getVisibility());
		assertEquals(View.VISIBLE, know.findViewById(R.id.Courseware).getVisibility());
	}

	@Test
	public void openedForACourseChapterTabsOfResourcesItLacksHide() {
		login();
		// As CourseDetail.mainClick sends it (types handed on); ch1-2 has a text and one exercise.
		Intent intent = new Intent();
		intent.putExtra("chapterid", "ch1-2");
		intent.putExtra("courseid", "k1");
		intent.putExtra("type", "1");
		intent.putExtra("types", "1");
		Knowledge know = open(Knowledge.class, intent);
		// Tabs change only once the reply is handled, so the test waits on one tab before
		// asserting the others at once.
		waitFor(() -> know.findViewById(R.id.Courseware).getVisibility() == View.GONE);
		assertEquals(View.GONE, know.findViewById(R.id.Video).getVisibility());
		assertEquals(View.GONE, know.findViewById(R.id.TinyCoursware).getVisibility());
		assertEquals(View.VISIBLE, know.findViewById(R.id.Questions).getVisibility());
		assertEquals(View.VISIBLE, know.nav_bottom.getVisibility());
		View page = view(know, "ledgeFragment");
		assertTrue(html((WebView) page.findViewById(R.id.webView)).contains("有理数的分类"));
		// Opened from a course with type "1", the chapter-panel button item1 is hidden, unlike the
		// class case in the next test.
		assertEquals(View.GONE, page.findViewById(R.id.item1).getVisibility());
	}

	@Test
	public void chapterPanelListsTheChaptersAndAPickedSectionLoadsItsText() {
		Knowledge know = openFromClass("ch1-1");
		View page = view(know, "ledgeFragment");
		WebView web = page.findViewById(R.id.webView);
		// Waiting for the first text here keeps the initial load from being mistaken for, or
		// landing after, the section's text checked further down.
		html(web);
		page.findViewById(R.id.item1).performClick();
		idle();
		// The chapter list is fetched with getdirs1 by course; two chapters are expected.
		ListView chapters = rows(page.findViewById(R.id.listviewzhang), 2);
		assertEquals("k1", server.last("getdirs1").get("courseid"));
		assertEquals("第一章 有理数", text(row(chapters, 0), R.id.chapter));
		// Tapping a chapter fills its nested chaptertreelv through getdirs2 with that chapter's
		// id; ch1 has three sections.
		clickRow(chapters, 0);
		ListView sections = rows(row(chapters, 0).findViewById(R.id.chaptertreelv), 3);
		assertEquals("ch1", server.last("getdirs2").get("chapterid"));
		assertEquals("1.1 正数和负数", text(row(sections, 0), R.id.tv_1));
		assertEquals("1.2.1 数轴", text(row(sections, 2), R.id.tv_1));
		// Row 2 is "1.2.1 数轴", so picking it sends getbkdetails for ch1-2-1 and swaps that text
		// into the same WebView.
		clickRow(sections, 2);
		waitFor(() -> html(web).equals("<p>数轴的三要素。</p>"));
		assertEquals("ch1-2-1", server.last("getbkdetails").get("chapterid"));
		// pop closes the panel by hiding its frame.
		page.findViewById(R.id.pop).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.frame).getVisibility());
	}

	@Test
	public void commentsOfTheChapterShowAndWriteOpensForIt() {
		Knowledge know = openFromClass("ch1-1");
		View page = view(know, "ledgeFragment");
		page.findViewById(R.id.item2).performClick();
		idle();
		ListView list = rows(page.findViewById(R.id.listView), 1);
		assertEquals("共有1条评论", text(page, R.id.comment_title));
		assertEquals("这一节有点难。", text(row(list, 0), R.id.desc));
		assertEquals("王五", text(row(list, 0), R.id.name));
		// Write opens the comment editor with type "3" and the chapter id as comid, the same pair
		// the empty-comment test in MessagesTest sends by hand.
		page.findViewById(R.id.write).performClick();
		Intent write = started(know, WritePinglunActivity.class);
		assertEquals("3", write.getStringExtra("type"));
		assertEquals("ch1-1", write.getStringExtra("comid"));
	}

	@Test
	public void eachListShowsItsItemsSearchNarrowsThemAndARowOpensItsViewer() {
		Knowledge know = openFromClass("ch1-1");
		// Columns: tab button, fragment field, rows before searching, keyword, the one matching
		// title, viewer class, and the id extra expected (null for exercises). Example: Courseware
		// shows 2 rows, "读法" leaves "负数的读法课件", and tapping it opens CoursewareDetail with id r2.
		Object[][] tabs = {
				{R.id.Courseware, "coursewareFragment", 2, "读法", "负数的读法课件", CoursewareDetail.class, "r2"},
				{R.id.TinyCoursware, "weikeFragment", 2, "温度计", "温度计微课", WeikeDetailActivity.class, "r4"},
				{R.id.Picture, "pictureFragment", 2, "海拔", "海拔图片", PictureDetailActivity.class, "r6"},
				{R.id.Video, "vedioFragment", 2, "历史", "负数的历史视频", WeikeDetailActivity.class, "r7"},
				{R.id.Questions, "exercisesFragment", 4, "相反数", "-3的相反数是____", ExercisesDetail.class, null}};
		for (Object[] tab : tabs) {
			know.findViewById((Integer) tab[0]).performClick();
			idle();
			View page = view(know, (String) tab[1]);
			rows(page.findViewById(R.id.listView), (Integer) tab[2]);
			// On a list tab nav_more opens the search box; on the lesson tab the same button opens
			// the share popup, as the last test shows.
			know.findViewById(R.id.nav_more).performClick();
			assertEquals(View.VISIBLE, page.findViewById(R.id.search_k).getVisibility());
			EditText search = (EditText) page.findViewById(R.id.search);
			search.setText((String) tab[3]);
			// Sending the IME action runs the search; no search button is pressed.
			search.onEditorAction(EditorInfo.IME_ACTION_SEND);
			ListView list = rows(page.findViewById(R.id.listView), 1);
			assertEquals(tab[4], text(row(list, 0), R.id.title));
			clickRow(list, 0);
			Intent viewer = started(know, (Class) tab[5]);
			// Every tab but exercises passes its resource id to the viewer.
			if (tab[6] != null) {
				assertEquals(tab[6], viewer.getStringExtra("id"));
			} else {
				// Exercises pass a position in arg2 instead, read against the static
				// ExercisesFragment.list, so after the search that position must point at e4 in
				// the narrowed list.
				assertEquals("e4", ExercisesFragment.list.get(viewer.getIntExtra("arg2", -1)).get("id"));
			}
		}
		// Only the exercise search is checked at the server: it sends the keyword and starts again
		// from page 1.
		assertEquals("相反数", server.last("getexam1").get("keywords"));
		assertEquals("1", server.last("getexam1").get("pageno"));
	}

	@Test
	public void searchWithoutMatchEmptiesTheList() {
		Knowledge know = openFromClass("ch1-1");
		// "没有" matches nothing on either tab, so each list drops from 2 rows to 0.
		Object[][] tabs = {{R.id.Video, "vedioFragment"}, {R.id.Picture, "pictureFragment"}};
		for (Object[] tab : tabs) {
			know.findViewById((Integer) tab[0]).performClick();
			idle();
			View page = view(know, (String) tab[1]);
			rows(page.findViewById(R.id.listView), 2);
			know.findViewById(R.id.nav_more).performClick();
			EditText search = (EditText) page.findViewById(R.id.search);
			search.setText("没有");
			search.onEditorAction(EditorInfo.IME_ACTION_SEND);
			rows(page.findViewById(R.id.listView), 0);
		}
	}

	@Test
	public void nextWithoutATickOpensNoIdsAndATickIsSentOnceEachTime() {
		Knowledge know = openFromClass("ch1-1");
		Object[][] tabs = {{R.id.TinyCoursware, "weikeFragment"}, {R.id.Picture, "pictureFragment"},
				{R.id.Video, "vedioFragment"}};
		for (Object[] tab : tabs) {
			know.findViewById((Integer) tab[0]).performClick();
			idle();
			View page = view(know, (String) tab[1]);
			ListView list = rows(page.findViewById(R.id.listView), 2);
			// nav_more2 switches the tab into assign mode, which shows the tick boxes and the next
			// button.
			know.findViewById(R.id.nav_more2).performClick();
			page.findViewById(R.id.next).performClick();
			// With nothing ticked next still opens the assign screen, but with an empty resids.
			assertEquals("", started(know, Buzhi_Activity.class).getStringExtra("resids"));
			row(list, 0).findViewById(R.id.check).performClick();
			Map<?, ?> item = (Map<?, ?>) list.getItemAtPosition(0);
			// Pressing next twice checks that the tick is not added again: resids stays one id,
			// not the same id twice.
			for (int i = 0; i < 2; i++) {
				page.findViewById(R.id.next).performClick();
				Intent assign = started(know, Buzhi_Activity.class);
				assertEquals(item.get("id"), assign.getStringExtra("resids"));
				assertEquals(item.get("name"), assign.getStringExtra("resname"));
			}
			// Leaving assign mode before the next tab keeps each tab's ticks apart.
			know.findViewById(R.id.nav_more2).performClick();
		}
	}

	@Test
	public void theScreenIsBuiltAgainWhenTheAppComesBackAfterBeingClosed() {
		login();
		Intent intent = new Intent();
		intent.putExtra("classid", "c1");
		intent.putExtra("courseid", "k1");
		intent.putExtra("chapterid", "ch1-1");
		intent.putExtra("type", "2");
		intent.putExtra("types", "2");
		// A controller is built directly so the test can pause, save and destroy the activity
		// itself.
		ActivityController<Knowledge> first = Robolectric.buildActivity(Knowledge.class, intent).setup();
		html((WebView) view(first.get(), "ledgeFragment").findViewById(R.id.webView));
		// A tab and both panels of the lesson make their fragments too.
		first.get().findViewById(R.id.TinyCoursware).performClick();
		idle();
		view(first.get(), "ledgeFragment").findViewById(R.id.item1).performClick();
		view(first.get(), "ledgeFragment").findViewById(R.id.item2).performClick();
		idle();
		Bundle state = new Bundle();
		// Saving state and then destroying mirrors the system ending the process while the app is
		// in the background.
		first.pause().stop().saveInstanceState(state).destroy();
		// The system restores the screen from its saved state in a new process.
		Knowledge know = Robolectric.buildActivity(Knowledge.class, intent).setup(state).get();
		View page = view(know, "ledgeFragment");
		assertEquals("<p>正数和负数的意义。</p>", html((WebView) page.findViewById(R.id.webView)));
		// Only one fragment may remain after the restore, although the tab and both panels were
		// opened before saving, so restored fragments must not pile up beside newly made ones.
		assertEquals(1, know.getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void tickedResourcesAreAssignedToTheClassOnce() {
		Knowledge know = openFromClass("ch1-1");
		know.findViewById(R.id.TinyCoursware).performClick();
		idle();
		View page = view(know, "weikeFragment");
		ListView list = rows(page.findViewById(R.id.listView), 2);
		know.findViewById(R.id.nav_more2).performClick();
		// Row 1 (r4) is ticked before row 0 (r3), so "r4,r3" shows that ids follow the order of
		// ticking, not the order of rows.
		row(list, 1).findViewById(R.id.check).performClick();
		// Drawing the rows again keeps the tick.
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		idle();
		assertTrue(((CheckBox) row(list, 1).findViewById(R.id.check)).isChecked());
		row(list, 0).findViewById(R.id.check).performClick();
		page.findViewById(R.id.next).performClick();
		started(know, Buzhi_Activity.class);
		// A second next still carries two ids, not four.
		page.findViewById(R.id.next).performClick();
		Intent assign = started(know, Buzhi_Activity.class);
		assertEquals("r4,r3", assign.getStringExtra("resids"));
		assertEquals("温度计微课,负数的意义微课", assign.getStringExtra("resname"));
		assertEquals("c1", assign.getStringExtra("classid"));

		// The assign screen is opened with exactly the intent the list sent, so the class and ids
		// travel through unchanged.
		Buzhi_Activity buzhi = open(Buzhi_Activity.class, assign);
		type(buzhi, R.id.title, "微课作业");
		type(buzhi, R.id.content, "看完两个微课");
		click(buzhi, R.id.title_fabu);
		toast("布置成功");
		// where filters a stored table by a column value; exactly one homework row with this title
		// must exist.
		List<Map<String, String>> homework = server.data.where("homework", "title", "微课作业");
		assertEquals(1, homework.size());
		assertEquals("c1", homework.get(0).get("ClassID"));
		assertEquals("r4,r3", homework.get(0).get("resids"));
		// The stored type is "3" and the sender is the logged-in teacher t1.
		assertEquals("3", homework.get(0).get("hwtype"));
		assertEquals("t1", homework.get(0).get("userid"));
	}

	@Test
	public void assignWithoutTitleSendsNothing() {
		login();
		Intent intent = new Intent();
		intent.putExtra("resids", "r1");
		intent.putExtra("classid", "c1");
		intent.putExtra("resname", "正数和负数课件");
		intent.putExtra("hwtype", "2");
		Buzhi_Activity buzhi = open(Buzhi_Activity.class, intent);
		type(buzhi, R.id.content, "预习");
		click(buzhi, R.id.title_fabu);
		// A missing title is refused with a toast and no assign request is made.
		assertEquals("请输入标题内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, server.last("assign"));
	}

	@Test
	public void knowledgeDetailShowsTheLessonTextOfItsId() {
		login();
		// The detail screen loads the lesson text for its id extra alone, with no chapter or
		// class.
		KnowledgeDetailActivity detail = open(KnowledgeDetailActivity.class, new Intent().putExtra("id", "ch1-2-1"));
		assertEquals("<p>数轴的三要素。</p>", html((WebView) detail.findViewById(R.id.webView)));
		assertEquals("知识讲解", text(detail, R.id.title_textview));
	}

	@Test
	public void sharePopupOpensAndAPlatformAnswers() {
		Knowledge know = openFromClass("ch1-1");
		know.findViewById(R.id.nav_more).performClick();
		// The popup is not a field of the screen, so it is taken from the application shadow as
		// the latest shown.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// Tag "3" gets a cancelled answer, which the screen reports with a toast.
		pop.getContentView().findViewWithTag("3").performClick();
		idle();
		assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
		// Tag "0" closes the popup.
		pop.getContentView().findViewWithTag("0").performClick();
		assertTrue(!pop.isShowing());
	}
}
