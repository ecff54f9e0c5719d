/*
 * Checks SwipeRefreshLayout's pull thresholds on a 480 by 800 layout around a 50-row list. A short
 * pull does nothing, and a long pull from the top refreshes once until refreshing is cleared. A
 * pull up at the list's end loads. refreshes and loads count the listener calls.
 */
package com.taltelor.supplysales.view;

import static com.taltelor.supplysales.AppTest.drag;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeRefreshLayoutTest {
	private int refreshes, loads;

	@Test
	public void pullPastThresholdRefreshesAtTopAndLoadsAtEnd() {
		Context context = RuntimeEnvironment.getApplication();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 50; i++) {
			rows.add("row " + i);
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
		// as RefreshAndLoadListView sets it up
		SwipeRefreshLayout layout = new SwipeRefreshLayout(context, null);
		layout.addView(list);
		layout.setMode(SwipeRefreshLayout.Mode.BOTH);
		layout.setLoadNoFull(false);
		layout.setOnRefreshListener(() -> refreshes++);
		layout.setOnLoadListener(() -> loads++);
		// Pulls are measured against the layout's size, so it needs a real layout pass first.
		layOut(layout);

		drag(layout, 100, 140); // short of the threshold
		assertEquals(0, refreshes);
		// A 500 px pull down from the top passes the threshold.
		drag(layout, 100, 600);
		drag(layout, 100, 600); // still refreshing: no second call
		assertEquals(1, refreshes);
		assertEquals(0, loads);

		// Clearing refreshing allows pulls again, and the list is scrolled to its end and laid out
		// again so that a pull up counts as loading.
		layout.setRefreshing(false);
		list.setSelection(rows.size() - 1);
		layOut(layout);
		// A 500 px pull up from near the bottom.
		drag(layout, 700, 200);
		assertEquals(1, loads);
		assertEquals(1, refreshes);
	}

	private static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}
}
