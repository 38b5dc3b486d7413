package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ls.study.util.SharedPreXML;
import com.ls.teacher.activity.LoginActivity;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import dao.impl.ContactInfoImpl;
import server.SchoolServer;

/** Starts the school server stand-in for each test, and drives the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

	protected SchoolServer server;

	@Before
	public void startServer() throws Exception {
		server = SchoolServer.start(0);
		// xUtils keeps the first Application it is given; each test has its own.
		ReflectionHelpers.setStaticField(org.xutils.x.Ext.class, "app", null);
		ReflectionHelpers.setField(SharedPreXML.getIntenter(), "sp", null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected String address() {
		return "127.0.0.1:" + server.port();
	}

	/** Runs the main looper until the condition holds, while requests are answered. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The intent the activity started last, which must open the expected screen. */
	protected static Intent started(Activity from, Class<? extends Activity> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that the activity started last. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		return open(expected, started(from, expected));
	}

	/** Clicks the view and opens the screen that the click started. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected, int id) {
		click(from, id);
		return next(from, expected);
	}

	/** Taps a row of the list as a user does. */
	protected static void clickRow(ListView list, int position) {
		shadowOf(list).populateItems();
		assertTrue(list.performItemClick(list.getChildAt(position), position, position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Drags a finger down (refresh) or up (load more) over a pull-to-refresh view, after
	 * scrolling its list to that end.
	 */
	protected static void drag(View pull, boolean down) {
		ListView list = (ListView) ((ViewGroup) pull).getChildAt(0);
		list.setSelection(down ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		float from = down ? 100 : 400;
		float to = down ? 400 : 100;
		long now = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Saves the stand-in as the chosen server, then logs in from Login as the seeded teacher;
	 * returns the intent that opens Main.
	 */
	protected Intent login() {
		new ContactInfoImpl(RuntimeEnvironment.getApplication()).insertUseIp(address());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.name, "teacher");
		type(login, R.id.pwd, "123456");
		click(login, R.id.login);
		return started(login, MainActivity.class);
	}

	/** Opens a screen with the intent the screen before it sends. */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
