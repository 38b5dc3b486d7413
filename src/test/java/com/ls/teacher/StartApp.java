package com.ls.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ls.teacher.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher intent, points it at the server given as
 * -Dserver=HOST:PORT through Login's address box, logs in as -Duser / -Dpassword, and prints each
 * screen that shows. Not a test: mvn -q test -Dtest=StartApp -Dserver=127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = show(open(launcher));
		screen = show(next(screen));
		for (int i = 0; i < 3; i++) {
			screen.findViewById(R.id.login_ll).performClick();
		}
		((EditText) screen.findViewById(R.id.ip_et)).setText(System.getProperty("server", "127.0.0.1:8080"));
		screen.findViewById(R.id.yes).performClick();
		((EditText) screen.findViewById(R.id.name)).setText(System.getProperty("user", "teacher"));
		((EditText) screen.findViewById(R.id.pwd)).setText(System.getProperty("password", "123456"));
		screen.findViewById(R.id.login).performClick();
		show(next(screen));
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits up to 10 s for the screen that the activity starts. */
	private static Activity next(Activity from) throws Exception {
		for (int i = 0; i < 1000 && shadowOf(from).peekNextStartedActivity() == null; i++) {
			run(10);
		}
		if (shadowOf(from).peekNextStartedActivity() == null) {
			throw new IllegalStateException("stayed on " + from.getClass().getSimpleName());
		}
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Lets the screen's first requests answer, then prints the texts it shows. */
	private static Activity show(Activity screen) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			run(10);
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		return screen;
	}

	private static void run(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millis);
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
