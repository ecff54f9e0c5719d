/*
 * Checks UpdateService. Accepting the update dialog starts the service with the download URL; the
 * service downloads the APK while showing progress in a notification, then starts the install
 * intent and removes the notification. A missing APK leaves a failure notification instead. SERVER
 * comes from the same serverUrl property, so the expected URLs follow it, and text returns a
 * notification's content text or null when none shows.
 */
package com.taltelor.supplysales.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.at.ppm.mobile.R;
import com.dalranix.open.api.sdk.util.PropertiesUtil;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.activity.LoadingActivityTest;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import apistub.ApiStub;

public class UpdateServiceTest extends AppTest {
	private static final String SERVER = PropertiesUtil.getValue("serverUrl");
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private String text(int id) {
		Notification note = shadowOf(manager).getNotification(id);
		return note == null ? null : String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void enterDownloadsTheOfferedApkAndInstallsIt() throws Exception {
		// A server version of 1.1 makes the loading screen offer the update dialog.
		ApiStub.state().version.newVersion = 1.1;
		LoadingActivityTest.startToDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(SERVER + "/apk/supplysales.apk", start.getStringExtra("DownURL"));

		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
		// the download thread shows its progress; the main looper is not run until it is done (the
		// controller's startCommand would run it, and a quick download could end before the test looks)
		service.onStartCommand(start, 0, 1);
		// Polls the test thread for up to 10 s, since the download runs on its own thread.
		long end = System.currentTimeMillis() + 10000;
		while (!"100%".equals(text(service.notif_id))) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		// Expected path: the update folder, then app_name, then _2.apk.
		File apk = new File(AppInstance.GetUpdatePath() + app.getString(R.string.app_name) + "_2.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		// The saved file must match the served APK byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/api/data/apk/supplysales.apk").toPath()), Files.readAllBytes(apk.toPath()));
		// The progress notification is gone once the install starts.
		assertNull(text(service.notif_id));
	}

	@Test
	public void failedDownloadShowsTheFailureNotification() {
		Intent start = new Intent(app, UpdateService.class).putExtra("DownURL", SERVER + "/apk/none.apk").putExtra("vs", "2");
		// The URL points at no file, so the service must end on the failure text.
		int id = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get().notif_id;
		idleUntil(() -> app.getString(R.string.updateapp_download_fail_msg).equals(text(id)));
	}
}
