package com.taltelor.supplysales.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerSlidingTabStripTest {
	private int selected = -1;

	@Test
	public void tapOnTabSelectsItsPage() {
		final Context context = RuntimeEnvironment.getApplication();
		final String[] titles = { "全部", "企业", "行业" };
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return titles.length; }
			public boolean isViewFromObject(View view, Object object) { return view == object; }
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(context);
				container.addView(page);
				return page;
			}
			public CharSequence getPageTitle(int position) { return titles[position]; }
		});
		PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(context, null);
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) { selected = position; }
		});

		ViewGroup row = (ViewGroup) tabs.getChildAt(0);
		assertEquals("行业", ((TextView) row.getChildAt(2)).getText().toString());
		row.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, selected);
	}
}
