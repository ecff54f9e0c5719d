/*
 * Follows a detail picture from its thumbnail to a full-screen ImagePopupDialog that must fill the
 * screen. A one-finger drag moves the DragImageView by translation, with its centre held at the
 * screen's edge. A two-finger pinch scales it by the ratio of the finger spread, and a click or
 * the back key closes it. touch sends single events straight to the image. pinch builds
 * multi-pointer events, which are sent through the dialog's window.
 */
package com.taltelor.supplysales.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.activity.GrabDetailAct;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.view.DragImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ImagePopupDialogTest extends AppTest {

	@Test
	public void detailImageOpensFullScreenDragsZoomsAndCloses() {
		logIn();
		// the screen size, as LoadingActivity stores it at start
		AppInstance app = AppInstance.getInstance();
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		app.setScreenWidth(dm.widthPixels);
		app.setScreenHeight(dm.heightPixels);
		app.setClientWidth(dm.widthPixels);
		Intent intent = new Intent(app, GrabDetailAct.class)
				.putExtra("GrabDetailObject", app.getDataCache().getGrabDetail(170000000342L).getE());
		GrabDetailAct act = Robolectric.buildActivity(GrabDetailAct.class, intent).setup().get();
		ViewGroup thumbnails = (ViewGroup) act.findViewById(R.id.grab_ll_imgs);
		assertEquals(2, thumbnails.getChildCount());

		thumbnails.getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Clicking thumbnail 1 must open the popup.
		assertTrue(dialog instanceof ImagePopupDialog && dialog.isShowing());
		// Idles so the dialog's views are laid out before their sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = dialog.findViewById(R.id.dialog_rl_dragimg);
		assertEquals(dm.widthPixels, screen.getWidth());
		assertEquals(dm.heightPixels, screen.getHeight());
		DragImageView image = (DragImageView) ((ViewGroup) screen).getChildAt(0);

		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 140, 170);
		// Moving from (100, 100) to (140, 170) must give a translation of (40, 70), the finger's
		// displacement.
		assertEquals(40, image.getTranslationX(), 0.5);
		assertEquals(70, image.getTranslationY(), 0.5);
		// dragged far off, its centre stops at the screen's edge
		touch(image, MotionEvent.ACTION_MOVE, 2000, 170);
		touch(image, MotionEvent.ACTION_UP, 2000, 170);
		// Left plus half the width plus the translation is the image's centre x. After the move to
		// x = 2000 it must equal the screen width and go no further.
		assertEquals(dm.widthPixels, image.getLeft() + image.getWidth() / 2f + image.getTranslationX(), 0.5);
		assertTrue(dialog.isShowing());

		// a pinch as a device gives it, through the dialog's window, on a vertical line 50 px left
		// of the image's centre (on the screen's edge): the scale grows with the spread and stays
		// while the fingers rest
		View decor = dialog.getWindow().getDecorView();
		int[] at = new int[2];
		screen.getLocationInWindow(at);
		// cx lies 50 px left of the image's centre in window coordinates, and that centre sits on
		// the screen's edge after the drag.
		float cx = at[0] + image.getLeft() + image.getWidth() / 2f + image.getTranslationX() - 50;
		float cy = at[1] + image.getTop() + image.getHeight() / 2f + image.getTranslationY();
		long t = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, cx, cy, 0));
		// The second finger goes down with pointer index 1 packed into the action by shifting it
		// ACTION_POINTER_INDEX_SHIFT bits; the fingers start 50 px apart.
		decor.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, 50));
		for (int apart = 75; apart <= 150; apart += 25) {
			decor.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, cx, cy, apart));
			// The scale is the spread over the first 50 px: 75 px gives 1.5, 100 gives 2, 125
			// gives 2.5 and 150 gives 3.
			assertEquals(apart / 50f, image.getScaleX(), 0.01);
		}
		decor.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, cx, cy, 150));
		// Two more moves at the same spread must leave the scale at 3, not compound it.
		decor.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, cx, cy, 150));
		assertEquals(3, image.getScaleX(), 0.01);

		// A click on the full-screen backdrop must close the dialog.
		screen.performClick();
		assertFalse(dialog.isShowing());
		thumbnails.getChildAt(0).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// The back key must close the second dialog, opened from thumbnail 0.
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(second.isShowing());
	}

	private static void touch(View view, int action, float x, float y) {
		// Each event uses the current uptime both as its down time and as its event time.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** Two fingers on a vertical line, `apart` px apart around (cx, cy) (one finger for a down). */
	private static MotionEvent pinch(long t, int action, float cx, float cy, float apart) {
		// apart == 0 stands for the first finger alone, as used for ACTION_DOWN.
		int n = apart == 0 ? 1 : 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = cx;
			// Finger i sits at cy + (i - 0.5) * apart; with apart = 100, finger 0 is at cy - 50
			// and finger 1 at cy + 50, so their midpoint stays at cy.
			coords[i].y = cy + (i - 0.5f) * apart;
		}
		// After the coordinates come: meta state 0, button state 0, x and y precision 1, device id
		// 0, edge flags 0, source 0 and flags 0.
		return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
