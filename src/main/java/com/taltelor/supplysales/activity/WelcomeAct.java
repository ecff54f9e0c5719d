package com.taltelor.supplysales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.InstrumentedActivity;

import com.taltelor.supplysales.config.AppInstance;
import com.at.ppm.mobile.R;

/**
 * Welcome pages shown on the first start (LoadingActivity opens it while AppInstance.isFirst).
 * Enter stores isFirst false, so later starts go straight to LoginAct, and opens LoginAct.
 */
public class WelcomeAct extends InstrumentedActivity {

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

		// one indicator dot per page, the current one focused
		dots = new ImageView[pages.length];
		for (int i = 0; i < pages.length; i++) {
			dots[i] = new ImageView(this);
			dots[i].setPadding(8, 0, 8, 0);
			viewGroup.addView(dots[i]);
		}
		setDots(0);

		viewPager.setAdapter(new WelcomePagerAdapter());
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
			dots[i].setImageResource(i == position ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused);
		}
	}

	private class OnEnterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AppInstance.isFirst = false;
			AppInstance.spe.putBoolean("isFirst", false);
			AppInstance.spe.commit();
			startActivity(new Intent(WelcomeAct.this, LoginAct.class));
			finish();
		}
	}

	private class WelcomePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = new ImageView(WelcomeAct.this);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(pages[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
