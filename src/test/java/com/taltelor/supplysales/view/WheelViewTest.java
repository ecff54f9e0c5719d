/*
 * Checks WheelView's selection callback after a drag and after a tap, on a wheel of 1 to 100 laid
 * out three rows high with offset 1, so the middle row is the selected one.
 */
package com.taltelor.supplysales.view;

import static com.taltelor.supplysales.AppTest.drag;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {
	private String chosen;

	@Test
	public void dragAndTapReportTheChosenItem() {
		// as TipPopupDialog builds the delivery days wheel, "5" selected
		List<String> days = new ArrayList<String>();
		for (int i = 1; i < 101; i++) {
			days.add(i + "");
		}
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
		wheel.setOffset(1);
		wheel.setItems(days);
		wheel.setSeletion(4);
		// The callback gets the item's position in days, counted from 0, so item "7" reports index
		// 6.
		wheel.setOnWheelViewListener((index, item) -> chosen = index + ":" + item);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		// Offset 1 shows one row on each side of the selection, so the measured height is three
		// rows.
		int row = wheel.getMeasuredHeight() / 3;
		wheel.layout(0, 0, 300, row * 3);

		// dragged up by two rows
		drag(wheel, row * 2.5f, row * 0.5f);
		assertEquals("6:7", chosen);
		// a tap on the row above the middle
		drag(wheel, row * 0.5f, row * 0.5f);
		assertEquals("5:6", chosen);
	}
}
