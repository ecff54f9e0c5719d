/*
 * Covers the launcher's start path: the version label, the version check against the stub, and the
 * screen that opens next. startToDialog serves the tests whose check must raise an alert.
 * Whichever dialog button is chosen, a first start must still lead on to the welcome screen.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import apistub.ApiStub;

public class LoadingActivityTest extends AppTest {

	/** Starts the launcher and waits for the alert dialog that its version check shows. */
	public static LoadingActivity startToDialog() {
		LoadingActivity act = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// The version check answers after setup has returned, so the alert is waited for rather
		// than expected at once.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return act;
	}

	@Test
	public void firstStartShowsVersionAndOpensWelcome() {
		// With the stub's default version no dialog appears, and the welcome screen opens
		// directly.
		LoadingActivity act = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertEquals("Version: 1.0", ((TextView) act.findViewById(R.id.act_loading_versionName)).getText().toString());
		assertEquals(WelcomeAct.class.getName(), nextStarted(act).getComponent().getClassName());
	}

	@Test
	public void newerVersionAsksToUpdateAndCancelGoesOn() {
		// A server version above the app's 1.0 makes the check ask for an update.
		ApiStub.state().version.newVersion = 1.1;
		LoadingActivity act = startToDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(act.getString(R.string.updateapp_have_new_version_msg), shadowOf(dialog).getMessage().toString());
		// The negative button declines the update, and the start continues.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(WelcomeAct.class.getName(), nextStarted(act).getComponent().getClassName());
	}

	@Test
	public void serverDownShowsNetworkErrorAndRetryGoesOn() throws Exception {
		// With the stub stopped the check gets no answer. The finally block restarts it even if
		// the wait fails, so the retry and later tests find a running server.
		ApiStub.stop();
		LoadingActivity act;
		try {
			act = startToDialog();
		} finally {
			ApiStub.start();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络连接错误", shadowOf(dialog).getTitle().toString());
		assertEquals("关闭", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// 重新连接 checks again; 关闭 would end the process, so it is not clicked here
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The retry reaches the server because the stub was restarted in the finally block.
		assertEquals(WelcomeAct.class.getName(), nextStarted(act).getComponent().getClassName());
	}
}
