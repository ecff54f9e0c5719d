package com.taltelor.supplysales.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.JobTest;

import org.robolectric.shadows.ShadowDialog;

/** Base of the tests of the offer, grab and order tabs: their lists and TipPopupDialog. */
abstract class TabJobTest extends JobTest {

	/** Waits until a list of the fragment has rows from an adapter of the given class. */
	static ListView listOf(View frag, Class<?> adapter) {
		ListView[] list = new ListView[1];
		idleUntil(() -> (list[0] = find(frag, adapter)) != null && list[0].getChildCount() > 0);
		return list[0];
	}

	private static ListView find(View v, Class<?> adapter) {
		if (v instanceof ListView && adapter.isInstance(((ListView) v).getAdapter()))
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = find(((ViewGroup) v).getChildAt(i), adapter);
			if (l != null)
				return l;
		}
		return null;
	}

	/** The text of the latest TipPopupDialog. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View text = dialog == null ? null : dialog.findViewById(R.id.dialog_text_tip_a);
		return text == null ? null : ((TextView) text).getText().toString();
	}

	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tip).performClick();
	}

	/** Pulls a list's refresh layout down (1) or up (-1, from its end) by 600 px. */
	static void pull(ListView list, int direction) {
		if (direction < 0) {
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View layout = (View) list.getParent();
		float from = direction > 0 ? 50 : layout.getHeight() - 50;
		drag(layout, from, from + direction * 600);
	}

	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
