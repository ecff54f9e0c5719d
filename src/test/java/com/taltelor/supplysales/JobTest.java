package com.taltelor.supplysales;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.taltelor.supplysales.config.AppInstance;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/**
 * Base of the job tests: the app as its manifest starts it (application AppInstance) against the
 * API stand-in, seeded afresh before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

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

	/** Runs the main looper, while background tasks work, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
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
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Logs the seeded supplier in through DataCache, as LoginAct does. */
	public static void logIn() {
		AppInstance app = AppInstance.getInstance();
		app.setLoginObject(app.getDataCache().checkLogin(USER, PASSWORD).getE());
	}
}
