/*
 * Checks JPushSet alias validation. A numeric alias reaches the JPush callback, which logs success
 * under the tag JPush; an empty or ill-formed alias shows an error toast and leaves no JPush log.
 * The plain Application in @Config keeps the app's own application class out of these tests.
 */
package com.taltelor.supplysales.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.at.ppm.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushSetTest {
	private final Application context = RuntimeEnvironment.getApplication();

	private boolean logged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush"))
			if (item.msg.equals(msg))
				return true;
		return false;
	}

	@Test
	public void supplierIdAliasReachesCallbackWithCodeZero() {
		new JPushSet(context).setAlias("1001");
		// The callback is delivered on the main looper, so it is idled before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("Set tag and alias success"));
	}

	@Test
	public void emptyAndInvalidAliasShowTheirToastsAndSendNothing() {
		JPushSet jpushSet = new JPushSet(context);
		jpushSet.setAlias("");
		assertEquals(context.getString(R.string.error_alias_empty), ShadowToast.getTextOfLatestToast());
		// The hyphen makes 10-01 invalid, and its toast uses the error_tag_gs_empty string.
		jpushSet.setAlias("10-01");
		assertEquals(context.getString(R.string.error_tag_gs_empty), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		// An empty JPush log means that neither alias reached the callback.
		assertTrue(ShadowLog.getLogsForTag("JPush").isEmpty());
	}
}
