/*
 * Tests the settings screen's notification switches, which are SeekBars read as on at 100 and off
 * at 0, and the clearing of the image cache. tap calls the bar's change listener directly, while
 * slideOn sends real touch events through the bar, so both ways a toggle can arrive are covered. A
 * switch's state must reach preferences and must be read back when the application starts again.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.config.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingActTest extends AppTest {

	private static Dialog open(SettingAct act, int row) {
		act.findViewById(row).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** A tap on a switch: one progress change by the user between touch down and up. */
	private static void tap(Dialog dialog, int id) {
		SeekBar bar = dialog.findViewById(id);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// The listener is called in the order a real touch produces: start, one change marked as
		// coming from the user, then stop.
		listener.onStartTrackingTouch(bar);
		listener.onProgressChanged(bar, 50, true);
		listener.onStopTrackingTouch(bar);
	}

	/** A finger drawn along a switch from its left end to its right end. */
	private static void slideOn(Dialog dialog, int id) {
		SeekBar bar = dialog.findViewById(id);
		// Every event shares the down time t; the moves follow 10 ms apart, and the up comes at t
		// + 120.
		long t = SystemClock.uptimeMillis();
		// All events lie on the bar's vertical middle.
		float y = bar.getHeight() / 2f;
		// The finger goes down at x = 1, just inside the bar's left end.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
		// Ten moves step to i tenths of the width; at i = 5 the finger is at width * 5 / 10, half
		// way along.
		for (int i = 1; i <= 10; i++)
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, bar.getWidth() * i / 10f, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
	}

	private static int progress(Dialog dialog, int id) {
		return ((SeekBar) dialog.findViewById(id)).getProgress();
	}

	@Test
	public void switchesAreSavedAndReadAgainAtStart() {
		SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
		Dialog dialog = open(act, R.id.setting_rl_condition);
		// The light switch starts off, at 0.
		assertEquals(0, progress(dialog, R.id.seekbar_fullscreen_light));
		tap(dialog, R.id.seekbar_fullscreen_light);
		tap(dialog, R.id.seekbar_fullscreen_shake);
		// One tap takes the light switch from 0 to 100, and one tap leaves the shake switch at 0.
		assertEquals(100, progress(dialog, R.id.seekbar_fullscreen_light));
		assertEquals(0, progress(dialog, R.id.seekbar_fullscreen_shake));
		// The light switch's on state is saved under notify_led.
		assertTrue(AppInstance.sp.getBoolean("notify_led", false));
		// a new start: Config's defaults, then what the application reads
		Config.NOTIFICATION_LED = false;
		Config.NOTIFICATION_VIBRATE = true;
		AppInstance.getInstance().onCreate();
		dialog = open(act, R.id.setting_rl_condition);
		assertEquals(100, progress(dialog, R.id.seekbar_fullscreen_light));
		assertEquals(0, progress(dialog, R.id.seekbar_fullscreen_shake));
	}

	@Test
	public void aTapAfterASlideOnTurnsTheSwitchOff() {
		SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
		Dialog dialog = open(act, R.id.setting_rl_condition);
		// Idles first so the bar is laid out, since slideOn places its touches by the bar's width
		// and height.
		shadowOf(Looper.getMainLooper()).idle();
		slideOn(dialog, R.id.seekbar_fullscreen_light);
		assertEquals(100, progress(dialog, R.id.seekbar_fullscreen_light));
		assertTrue(AppInstance.sp.getBoolean("notify_led", false));
		// After the slide turned it on, one tap must turn it off in the bar and in preferences;
		// the default true in the check requires false to be stored.
		tap(dialog, R.id.seekbar_fullscreen_light);
		assertEquals(0, progress(dialog, R.id.seekbar_fullscreen_light));
		assertFalse(AppInstance.sp.getBoolean("notify_led", true));
	}

	@Test
	public void clearImageCacheAsksFirst() throws Exception {
		// A one-byte file in the image cache folder gives the clear action something to delete.
		File cached = new File(Config.GetImageCache(), "news1.png");
		Files.write(cached.toPath(), new byte[] {1});
		SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
		// Cancelling the question must keep the file.
		open(act, R.id.setting_rl_format).findViewById(R.id.dialog_cancel_tip).performClick();
		assertTrue(cached.exists());
		open(act, R.id.setting_rl_format);
		// Reopened, the row asks its question, and only confirming deletes the file and shows the
		// done toast.
		assertTrue(dialogText().startsWith("请确认是否删除本地缓存"));
		confirm();
		assertFalse(cached.exists());
		assertEquals("缓存清空完成", ShadowToast.getTextOfLatestToast());
	}
}
