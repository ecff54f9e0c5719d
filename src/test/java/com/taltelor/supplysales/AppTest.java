package com.taltelor.supplysales;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/**
 * Base of the app's tests: the app as its manifest starts it (application AppInstance) against the
 * API stand-in, seeded afresh before each test. The API client's tests use the stand-in alone, on
 * the plain JVM runner.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	public static final long SUPPLIER = 1000140218L;
	public static final String USER = "demo.user@mail.example";
	public static final String PASSWORD = "PASSWORD";

	@BeforeClass
	public static void startServer() throws Exception {
		ApiStub.start();
	}

	@AfterClass
	public static void stopServer() {
		ApiStub.stop();
	}

	@Before
	public void seed() throws Exception {
		ApiStub.reset();
	}

	/**
	 * JUnit makes a new instance for every test method, so this snapshot lists the threads alive
	 * before each test.
	 */
	private final Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();

	/**
	 * Lets the threads and AsyncTasks that the test started end, while the server still runs, and
	 * runs their results, so that none lands in the next test.
	 */
	@After
	public void finishTasks() throws Exception {
		// The API client's tests run on the plain JVM, which has neither.
		if (Looper.getMainLooper() == null)
			return;
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		while (true) {
			// Only new threads with default "Thread-" names are joined, up to 10 s each; other new
			// threads are not waited for.
			for (Thread thread : Thread.getAllStackTraces().keySet())
				if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-"))
					thread.join(10000);
			// SERIAL_EXECUTOR runs tasks one at a time in order, so when this empty task
			// completes, all AsyncTask work queued before it has ended; a wait over 10 s fails the
			// test.
			FutureTask<Object> last = new FutureTask<Object>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(last);
			last.get(10, TimeUnit.SECONDS);
			if (main.isIdle())
				return;
			// Running posted results can start more threads or tasks, so the loop repeats until
			// the looper has nothing left.
			main.idle();
		}
	}

	/** Runs the main looper, while background tasks work, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// The check comes after each pass, so the condition always gets at least one try, with
			// a 10 s limit in all.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity that the given one starts. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent; getNextStartedActivity also
		// removes the intent it returns.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Logs the seeded supplier in through DataCache, as LoginAct does. */
	public static void logIn() {
		AppInstance app = AppInstance.getInstance();
		// Logs in with the class's USER and PASSWORD and stores the object that getE returns as
		// the login.
		app.setLoginObject(app.getDataCache().checkLogin(USER, PASSWORD).getE());
	}

	/** The text of the latest TipPopupDialog. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View text = dialog == null ? null : dialog.findViewById(R.id.dialog_text_tip_a);
		// Null when no dialog exists or it has no such text view.
		return text == null ? null : ((TextView) text).getText().toString();
	}

	/** Taps the confirm button of the latest TipPopupDialog. */
	public static void confirm() {
		// A dialog must already be showing.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tip).performClick();
	}

	/** A finger drawn over the view from fromY to toY in ten moves. */
	public static void drag(View view, float fromY, float toY) {
		// All events share one down time; moves come every 10 ms and the release at 120 ms, always
		// at x 100.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
