package com.taltelor.supplysales.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taltelor.supplysales.JobTest;

/** Base of the tests of the home, offer, grab and order tabs: their lists. */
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
}
