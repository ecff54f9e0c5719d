/*
 * Shared helpers for the tab tests: finding a pager page's list by its adapter class, dragging a
 * list's refresh layout, and checking that recycled rows without a picture show the placeholder
 * drawable. All steps run on Robolectric's main looper, with idleUntil and drag taken from
 * AppTest.
 */
package com.taltelor.supplysales.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.activity.BaseAct;

import org.robolectric.Robolectric;

import java.util.function.Function;

/** Base of the tests of the home, offer, grab and order tabs: their lists. */
abstract class TabTest extends AppTest {

	/** Waits until a list of the fragment has rows from an adapter of the given class. */
	static ListView listOf(View frag, Class<?> adapter) {
		// A one-element array lets the lambda hand back the list it found.
		ListView[] list = new ListView[1];
		// Requires child views and not just adapter items, so callers can click getChildAt(0) at
		// once.
		idleUntil(() -> (list[0] = find(frag, adapter)) != null && list[0].getChildCount() > 0);
		return list[0];
	}

	private static ListView find(View v, Class<?> adapter) {
		// Depth-first search: when two lists share an adapter class, the first one in view order
		// wins.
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
			// Loading more works only from the list's end, so the last row is selected and the
			// layout pass runs before the drag.
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The list's parent is taken to be the refresh layout the drag acts on.
		View layout = (View) list.getParent();
		// A pull down starts 50 px below the top; a pull up starts 50 px above the bottom and
		// moves 600 px up. For a height of 800, that is from 750 to 150.
		float from = direction > 0 ? 50 : layout.getHeight() - 50;
		drag(layout, from, from + direction * 600);
	}

	/**
	 * Opens a tab screen from its icon in BaseAct and checks the list of each pager page, whose
	 * adapter classes and row image ids are given in page order.
	 */
	static void eachPagesRowsWithoutPictureShowThePlaceholder(int icon, int screen, int pager, Class<?>[] adapters,
			int[] images, Function<Object, String> picture) {
		// Logs in before BaseAct is built.
		logIn();
		BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
		base.findViewById(icon).performClick();
		View frag = base.findViewById(screen);
		for (int page = 0; page < adapters.length; page++) {
			((ViewPager) frag.findViewById(pager)).setCurrentItem(page);
			recycledRowsWithoutPictureShowThePlaceholder(listOf(frag, adapters[page]), images[page], picture);
		}
	}

	/**
	 * Binds each row without a picture to a row view that shows another row's picture, as the list
	 * recycles its views: the placeholder shows instead.
	 */
	static void recycledRowsWithoutPictureShowThePlaceholder(ListView list, int imageId, Function<Object, String> picture) {
		Adapter adapter = list.getAdapter();
		// One row view is made from row 0 and reused for every later row, as a recycled view would
		// be.
		View row = adapter.getView(0, null, list);
		ImageView image = row.findViewById(imageId);
		int rows = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			String path = picture.apply(adapter.getItem(i));
			// A null, empty or blank path counts as no picture.
			if (path != null && path.trim().length() > 0)
				continue;
			// A bitmap is put in first, so the check passes only if getView replaced it.
			image.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
			adapter.getView(i, row, list);
			assertEquals(R.drawable.img_pd, shadowOf(image.getDrawable()).getCreatedFromResId());
			rows++;
		}
		// Fails when no row lacked a picture, so the check cannot pass on zero rows.
		assertTrue(rows > 0);
	}
}
