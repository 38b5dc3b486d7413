package com.ls.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;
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
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Waits until the latest toast says the text. */
	protected static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** How many requests of the key the server got. */
	protected long count(String key) {
		synchronized (server.requests) {
			return server.requests.stream().filter(r -> key.equals(r.get("key"))).count();
		}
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

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of a TextView in the view (a row, a page). */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The list once it holds that many rows. */
	protected static <T extends AbsListView> T rows(T list, int count) {
		waitFor(() -> list.getAdapter() != null && list.getCount() == count);
		return list;
	}

	/** The row the list shows at the position, scrolled to once the list holds it. */
	protected static View row(AbsListView list, int position) {
		waitFor(() -> {
			if (list.getAdapter() == null || list.getCount() <= position) {
				return false;
			}
			if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
				list.setSelection(position);
			}
			return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
		});
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps a row of the list as a user does. */
	protected static void clickRow(AbsListView list, int position) {
		assertTrue(list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position)));
		idle();
	}

	/** A view of the tab that Main shows. */
	protected static <T extends View> T shown(MainActivity main, int id) {
		for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
			if (!tab.isHidden()) {
				return tab.getView().findViewById(id);
			}
		}
		return null;
	}

	/** A finger moves from one point to another over the view. */
	protected static void swipe(View view, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/**
	 * Drags a finger down (refresh) or up (load more) over a pull-to-refresh view, after
	 * scrolling its list to that end.
	 */
	protected static void drag(View pull, boolean down) {
		ListView list = (ListView) ((ViewGroup) pull).getChildAt(0);
		list.setSelection(down ? 0 : list.getCount() - 1);
		idle();
		swipe(pull, 50, down ? 100 : 400, 50, down ? 400 : 100);
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.performClick());
		idle();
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
