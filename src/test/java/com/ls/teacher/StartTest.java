/*
 * Drives the launcher screen, login, sign up, the choice of server and Main's tab hosting against
 * the server that ServerCase starts for each test. Each test builds the screens with Robolectric,
 * types and clicks as a user would, then checks two things: what the app shows (toasts, started
 * intents, finishing screens) and what the server recorded (last request of a key, request
 * counts). The tests share state through the "study_init" preferences, the address tables that
 * ContactInfoImpl reads and writes, and static Confign fields, which several tests set up directly
 * before a screen opens.
 */
package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.colordialog.PromptDialog;
import com.ls.study.confign.Confign;
import com.ls.study.model.ClasslistModel;
import com.ls.study.util.CheckUtil;
import com.ls.teacher.activity.IpSettingActivity;
import com.ls.teacher.activity.IpliebiaoActivity;
import com.ls.teacher.activity.LoginActivity;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.SignUp;
import com.ls.teacher.activity.WelcomeActivity;
import com.ls.teacher.activity.insertIp;
import com.ls.teacher.activity.useIpList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import dao.impl.ContactInfoImpl;

/** Start and account: the launcher screen, login, sign up and the choice of server. */
public class StartTest extends ServerCase {

	/**
	 * The preferences file that holds the login state and server choices; tests read keys such as
	 * UserId and isLogin from it, and write hkyhIp or schoolIp into it before a screen reads them.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("study_init", 0);
	}

	/** How many cursors that the address tables opened are not closed. */
	private static long openAddressCursors() {
		// Each CloseGuard error carries the stack of where its resource was opened, so the stack
		// is turned into text to match both a cursor constructor and a ContactInfoImpl frame; a
		// count of 0 means every such cursor was closed.
		return ShadowCloseGuard.getErrors().stream().map(e -> Arrays.toString(e.getStackTrace()))
				.filter(s -> s.contains("AbstractCursor.<init>") && s.contains(ContactInfoImpl.class.getName())).count();
	}

	@Test
	public void welcomeSeedsTheServerTablesAndOpensLoginAfterTwoSeconds() throws InterruptedException {
		// The intent is built with the launcher's action and category, so Welcome starts as it
		// would from the home screen.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
		ContactInfoImpl dao = new ContactInfoImpl(welcome);
		// Welcome fills both the server list and the in-use table on creation, so the first row of
		// each already exists here.
		assertEquals("pre.study.example", dao.selectIpListAll().get(0).get("ipPath"));
		assertEquals("pre.study.example", dao.selectAllUseIp().get(0).get("useIp"));
		// waitFor polls for about 5 s (500 rounds of 10 ms), which covers the two-second delay
		// before Login opens.
		next(welcome, LoginActivity.class);
		// Left before two seconds pass, it opens nothing.
		ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
		// Back and then destroy happen well inside the two seconds, so the delayed start has to be
		// dropped on the way out.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// 2.5 s is longer than the delay; idle then runs anything still posted, so a null intent
		// shows the start was cancelled and not merely late.
		Thread.sleep(2500);
		idle();
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void loginStoresTheAccountAndAutoLoginSkipsTheForm() {
		login();
		// The seeded teacher's id and name come from the server's login reply and are stored in
		// preferences.
		assertEquals("t1", prefs().getString("UserId", null));
		assertEquals("王老师", prefs().getString("Name", null));
		// No form is filled here: the stored login makes Login start Main and finish itself.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		started(again, MainActivity.class);
		assertTrue(again.isFinishing());
		// Only the first login reached the server, so the automatic login sends no request of its
		// own.
		assertEquals(1, server.requests.size());
	}

	@Test
	public void loginRefusesAnEmptyPasswordAndAWrongOne() {
		// login() is not used, so the server address is saved as the one in use here.
		new ContactInfoImpl(RuntimeEnvironment.getApplication()).insertUseIp(address());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.name, "teacher");
		// With the password empty, the toast comes from a check on the device and appears at once;
		// server.last returning null shows that no login request was sent.
		click(login, R.id.login);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(server.last("login"));
		type(login, R.id.pwd, "wrong");
		click(login, R.id.login);
		// The failure toast follows the server's reply, so the test waits for it.
		toast("登录失败");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(prefs().getBoolean("isLogin", false));
	}

	@Test
	public void passwordMessageNamesAnEmptyPassword() {
		assertEquals("密码不能为空", CheckUtil.isPswMsg(""));
		// Five characters are rejected as too short and six digits pass with an empty message.
		assertEquals("该密码安全等级太低，需有字母、数字6-20位之间", CheckUtil.isPswMsg("12345"));
		assertEquals("", CheckUtil.isPswMsg("123456"));
	}

	@Test
	public void signUpOpensMainAndTheNewAccountCanLogIn() {
		new ContactInfoImpl(RuntimeEnvironment.getApplication()).insertUseIp(address());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		SignUp signUp = next(login, SignUp.class, R.id.sign);
		type(signUp, R.id.name, "zhaolaoshi");
		type(signUp, R.id.pwd, "secret");
		// The second password differs by one letter, so the submit stops at the mismatch toast.
		type(signUp, R.id.pwd2, "secrets");
		click(signUp, R.id.submit);
		assertEquals("2次密码输入不一样", ShadowToast.getTextOfLatestToast());
		type(signUp, R.id.pwd2, "secret");
		click(signUp, R.id.submit);
		started(signUp, MainActivity.class);
		// A successful sign up also finishes the Login screen behind it.
		assertTrue(login.isFinishing());
		// Without isLogin, the next Login shows the form instead of logging in on its own.
		prefs().edit().remove("isLogin").commit();
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(again, R.id.name, "zhaolaoshi");
		type(again, R.id.pwd, "secret");
		click(again, R.id.login);
		started(again, MainActivity.class);
		// The stored UserId must be the one the server gave the new account.
		assertEquals(server.data.find("users", "UserName", "zhaolaoshi").get("UserId"), prefs().getString("UserId", null));
	}

	@Test
	public void aSchoolAddedFromTheServerListTakesTheNextRequests() {
		// Nothing is saved as the server in use, so the address is typed into Login's hidden box.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		for (int i = 0; i < 3; i++) {
			// Three taps on this area make the address box visible, as the next assertion checks.
			click(login, R.id.login_ll);
		}
		assertEquals(View.VISIBLE, login.findViewById(R.id.ip_rl).getVisibility());
		type(login, R.id.ip_et, address());
		click(login, R.id.yes);
		useIpList schools = next(login, useIpList.class, R.id.useIp);
		insertIp add = next(schools, insertIp.class, R.id.addIp);
		ListView found = (ListView) add.findViewById(R.id.rec);
		// The add screen fetches the school list from the server; the list has rows only once the
		// adapter is set.
		waitFor(() -> found.getAdapter() != null);
		clickRow(found, 0);
		click(add, R.id.insertIp);
		assertTrue(add.isFinishing());
		clickRow((ListView) schools.findViewById(R.id.ipList), 0);
		assertTrue(schools.isFinishing());
		String school = "localhost:" + server.port();
		// Choosing the school rewrites the static base URL that later requests use.
		assertEquals("http://" + school, Confign.Confign_WEB_PRE);
		type(login, R.id.name, "teacher");
		type(login, R.id.pwd, "123456");
		click(login, R.id.login);
		started(login, MainActivity.class);
		assertEquals(school, server.last("login").get("host"));
		assertEquals(school, new ContactInfoImpl(login).selectAllUseIp().get(0).get("useIp"));
		// This call returns its result directly, so the host of the classlist request can be
		// checked on the next line.
		assertEquals("2", new ClasslistModel(login).RequestClasslist("t1").getTotal());
		assertEquals(school, server.last("classlist").get("host"));
		assertEquals(0, openAddressCursors());
	}

	@Test
	public void addingASchoolWhileTheServerIsDownSaysSoAndAddsNothing() {
		new ContactInfoImpl(RuntimeEnvironment.getApplication()).insertUseIp(address());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Stopping the server first makes the school list fetch on the add screen fail.
		server.stop();
		useIpList schools = next(login, useIpList.class, R.id.useIp);
		insertIp add = next(schools, insertIp.class, R.id.addIp);
		toast("获取学校列表失败");
		// Clearing the toasts means the next assertion can only pass if the insert click shows the
		// message again.
		ShadowToast.reset();
		type(add, R.id.schoolName, "第三中学");
		click(add, R.id.insertIp);
		assertEquals("获取学校列表失败", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// A failed add leaves the screen open and the table empty.
		assertTrue(new ContactInfoImpl(add).selectIpListAll().isEmpty());
	}

	@Test
	public void aNewAccountSwitchesToTheSchoolServerFromMe() {
		// The address goes only into the server list, so it becomes the one in use once its row is
		// chosen.
		new ContactInfoImpl(RuntimeEnvironment.getApplication()).insertIpList("第二中学", address());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		useIpList schools = next(login, useIpList.class, R.id.useIp);
		clickRow((ListView) schools.findViewById(R.id.ipList), 0);
		SignUp signUp = next(login, SignUp.class, R.id.sign);
		type(signUp, R.id.name, "zhaolaoshi");
		type(signUp, R.id.pwd, "secret");
		type(signUp, R.id.pwd2, "secret");
		click(signUp, R.id.submit);
		MainActivity main = next(signUp, MainActivity.class);
		// bottom3 is the Me tab; its setting row leads to the server choices.
		click(main, R.id.bottom3);
		IpSettingActivity setting = next(main, IpSettingActivity.class, R.id.setting_rl);
		IpliebiaoActivity servers = next(setting, IpliebiaoActivity.class, R.id.ipsetting);
		click(servers, R.id.school);
		started(servers, MainActivity.class);
		// Switching to the school server logs in again with the password used at sign up.
		assertEquals("secret", server.last("login").get("password"));
	}

	@Test
	public void switchingServerFromMeLogsInAgainOnTheChosenOne() {
		// hkyhIp gives the second choice a host of "localhost", so its requests can be told apart
		// from those sent to 127.0.0.1.
		prefs().edit().putString("hkyhIp", "localhost:" + server.port()).commit();
		new ContactInfoImpl(RuntimeEnvironment.getApplication()).insertIpList("第二中学", address());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		useIpList schools = next(login, useIpList.class, R.id.useIp);
		clickRow((ListView) schools.findViewById(R.id.ipList), 0);
		MainActivity main = open(MainActivity.class, login());
		click(main, R.id.bottom3);
		IpSettingActivity setting = next(main, IpSettingActivity.class, R.id.setting_rl);
		IpliebiaoActivity servers = next(setting, IpliebiaoActivity.class, R.id.ipsetting);
		// The mark beside the school entry shows that it is the server in use.
		assertEquals(View.VISIBLE, servers.findViewById(R.id.duihao_school).getVisibility());
		click(servers, R.id.school);
		started(servers, MainActivity.class);
		// One login comes from login() and one from switching to the school server.
		assertEquals(2, count("login"));
		click(servers, R.id.hkyh);
		// Choosing hkyh sends login_register1 to that host and then shows a PromptDialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
		assertEquals("localhost:" + server.port(), server.last("login_register1").get("host"));
		assertEquals("teacher", prefs().getString("loginname", null));
		// After the switch, later requests also go to the hkyh host.
		new ClasslistModel(servers).RequestClasslist("t1");
		assertEquals("localhost:" + server.port(), server.last("classlist").get("host"));
		// The dialog's content holds one layout; its third child is clicked and must open Main.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(buttons.getChildAt(2).performClick());
		started(servers, MainActivity.class);
	}

	@Test
	public void aFailedSwitchFromMeKeepsTheServerInUse() {
		// Both choices point at port 1, where the test server does not listen, so both switches
		// fail.
		prefs().edit().putString("hkyhIp", "127.0.0.1:1").putString("schoolIp", "localhost:1").commit();
		MainActivity main = open(MainActivity.class, login());
		String inUse = Confign.url;
		click(main, R.id.bottom3);
		IpSettingActivity setting = next(main, IpSettingActivity.class, R.id.setting_rl);
		IpliebiaoActivity servers = next(setting, IpliebiaoActivity.class, R.id.ipsetting);
		click(servers, R.id.hkyh);
		// After each failure the URL in use returns to what it was before the switch.
		waitFor(() -> inUse.equals(Confign.url));
		click(servers, R.id.school);
		waitFor(() -> inUse.equals(Confign.url));
		// The URL in use is still the server path followed by "key=".
		assertEquals(inUse, Confign.Confign_WEB_SERVER_PATH + "key=");
		assertNull(shadowOf(servers).getNextStartedActivity());
	}

	@Test
	public void theTabsSwitchAndKeepTheirFragments() {
		MainActivity main = open(MainActivity.class, login());
		android.support.v4.app.Fragment news = main.getSupportFragmentManager().getFragments().get(0);
		// Visiting courses and classes hides the news fragment instead of removing it.
		click(main, R.id.bottom2);
		click(main, R.id.bottom4);
		assertTrue(news.isHidden());
		click(main, R.id.bottom1);
		assertFalse(news.isHidden());
		// Each visited tab adds its fragment once: news, courses and classes give three.
		assertEquals(3, main.getSupportFragmentManager().getFragments().size());
		main.onBackPressed();
		// A single back press only warns, and Main stays open.
		assertEquals("点击两次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void mainKeepsTheClassesTabWhenTheScreenTurns() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login()).setup();
		MainActivity main = controller.get();
		click(main, R.id.bottom4);
		ListView classes = rows(shown(main, R.id.listView), 2);
		Configuration turned = new Configuration(main.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Main is not recreated on the turn, and the classes tab keeps the same ListView.
		controller.configurationChange(turned);
		assertSame(main, controller.get());
		assertSame(classes, shown(main, R.id.listView));
	}

	@Test
	public void mainRecreatedShowsTheNewsTabOnce() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login()).setup();
		click(controller.get(), R.id.bottom3);
		// After recreation only the news fragment exists, and it is shown, even though Me was the
		// tab last chosen.
		controller.recreate();
		java.util.List<android.support.v4.app.Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
		assertEquals(1, tabs.size());
		assertFalse(tabs.get(0).isHidden());
	}
}
