/*
 * Checks the notification built from a JPush custom message and what a click on it starts. push
 * sends the message broadcast with the JPush message permission and returns notification id 1, so
 * each push replaces the previous notification. The static Config notification flags are set
 * before each push. clickWithOnTop sets the running-task list before it sends the click, because
 * the target depends on which package's task is on top and on BaseAct.isBackground.
 */
package com.taltelor.supplysales.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.at.ppm.mobile.Manifest;
import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.activity.BaseAct;
import com.taltelor.supplysales.activity.LoadingActivity;
import com.taltelor.supplysales.config.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

public class CustomNotificationTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** A custom message broadcast as the push service sends it; the notification it leaves. */
	private Notification push(String message) {
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, message), Manifest.permission.JPUSH_MESSAGE);
		// Idling lets the receiver build the notification before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(manager).getNotification(1);
	}

	@Test
	public void notificationFollowsTheSettings() {
		// The notification's sound is expected to be this system ringtone URI.
		Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/7");
		Config.NOTIFICATION_LED = true;
		Config.NOTIFICATION_VIBRATE = false;
		Notification note = push("新的抢单");
		assertEquals("新的抢单", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Kept to check that number rises by 1 with the next push.
		int number = note.number;
		// With the LED on and vibrate off, the defaults hold only lights, and the flags add
		// show-lights to auto-cancel.
		assertEquals(Notification.DEFAULT_LIGHTS, note.defaults);
		assertEquals(Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL, note.flags);
		assertEquals("content://media/internal/audio/media/7", String.valueOf(note.sound));

		Config.NOTIFICATION_LED = false;
		Config.NOTIFICATION_VIBRATE = true;
		// With ring off there is no sound, and with vibrate on the defaults hold only vibrate.
		Config.NOTIFICATION_RING = false;
		note = push("新的报价");
		assertEquals("新的报价", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(number + 1, note.number);
		assertEquals(Notification.DEFAULT_VIBRATE, note.defaults);
		assertEquals(Notification.FLAG_AUTO_CANCEL, note.flags);
		assertNull(note.sound);
	}

	/** A click on the notification while the package's task is on top; null: no task is listed. */
	private void clickWithOnTop(PendingIntent click, String packageName) throws Exception {
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		// String.valueOf turns a null package into text, but the task is listed only when
		// packageName is not null.
		top.topActivity = new ComponentName(String.valueOf(packageName), "Top");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(packageName == null ? Collections.emptyList() : Collections.singletonList(top));
		click.send();
		idleUntil(() -> true);
	}

	@Test
	public void clickReopensTheAppOrRestartsIt() throws Exception {
		PendingIntent click = push("新的订单").contentIntent;
		clickWithOnTop(click, "com.other.app");
		// With another app on top, the app restarts from LoadingActivity.
		assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		clickWithOnTop(click, null);
		// With no task listed, the app restarts the same way.
		assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// With the app's own task on top and isBackground set, the click brings BaseAct forward
		// instead.
		BaseAct.isBackground = true;
		clickWithOnTop(click, app.getPackageName());
		assertEquals(BaseAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		logIn();
		BaseAct act = Robolectric.buildActivity(BaseAct.class).setup().get();
		act.findViewById(R.id.base_iv_offer).performClick();
		TextView title = (TextView) act.findViewById(R.id.base_tv_title);
		assertEquals(act.getString(R.string.title_offer), title.getText().toString());
		// A running BaseAct on the offer tab is switched to the home tab by the click.
		clickWithOnTop(click, app.getPackageName());
		assertEquals(act.getString(R.string.title_home), title.getText().toString());
	}
}
