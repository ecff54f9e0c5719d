/*
 * Builds a swipeable row of full-screen pictures from the pages array, with one indicator dot per
 * picture that follows the selected page. The enter button is the only way out of the welcome flow
 * shown here: it clears the first-start flag in memory and in the preferences, then hands over to
 * LoginAct.
 */
package com.taltelor.supplysales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.InstrumentedActivity;

import com.taltelor.supplysales.adapter.MyPagerAdapter;
import com.taltelor.supplysales.config.AppInstance;
import com.at.ppm.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Welcome pages shown on the first start (LoadingActivity opens it while AppInstance.isFirst).
 * Enter stores isFirst false, so later starts go straight to LoginAct, and opens LoginAct.
 */
public class WelcomeAct extends InstrumentedActivity {

	/**
	 * Adding a drawable here adds a page and a dot, because every loop and array size below is
	 * taken from pages.length.
	 */
	private int[] pages = { R.drawable.welcome_page_01, R.drawable.welcome_page_02, R.drawable.welcome_page_03 };
	private ViewPager viewPager;
	private LinearLayout viewGroup;
	private ImageView[] dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_welcome);
		AppInstance.getInstance().addAct(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewGroup = (LinearLayout) findViewById(R.id.viewGroup);

		// one picture and one indicator dot per page, the current dot focused
		List<ImageView> pageViews = new ArrayList<ImageView>();
		// dots is sized before setDots runs, since setDots walks the whole array and would throw
		// on a null slot.
		dots = new ImageView[pages.length];
		for (int i = 0; i < pages.length; i++) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(pages[i]);
			pageViews.add(page);
			dots[i] = new ImageView(this);
			dots[i].setPadding(8, 0, 8, 0);
			viewGroup.addView(dots[i]);
		}
		// The page-change listener fires only when the page changes, so the dot for the starting
		// page 0 is set by hand.
		setDots(0);

		// A null title per page keeps getPageTitle in range; with an empty array it would throw
		// for every page.
		viewPager.setAdapter(new MyPagerAdapter(pageViews, new String[pages.length])); // pages without titles
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setDots(position);
			}
		});
		findViewById(R.id.enter_button).setOnClickListener(new OnEnterClickListener());
	}

	private void setDots(int position) {
		for (int i = 0; i < dots.length; i++) {
			// Exactly one dot is focused for a position inside the array; any other position
			// leaves all dots unfocused.
			dots[i].setImageResource(i == position ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused);
		}
	}

	private class OnEnterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both the static flag and the stored preference are cleared, so this run and later
			// starts agree; commit writes before LoginAct opens.
			AppInstance.isFirst = false;
			AppInstance.spe.putBoolean("isFirst", false);
			AppInstance.spe.commit();
			startActivity(new Intent(WelcomeAct.this, LoginAct.class));
			// Finishing removes this screen from the back stack, so Back from LoginAct does not
			// return to the welcome pages.
			finish();
		}
	}
}
