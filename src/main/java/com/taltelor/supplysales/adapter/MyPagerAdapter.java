/*
 * Serves a fixed list of ready-made views to a ViewPager, page i being the view at index i, with a
 * parallel title array. The views themselves are the page keys, so the pager adds and removes them
 * from its container directly.
 */
package com.taltelor.supplysales.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter of the tab fragments and the welcome pages: page i shows listviews.get(i) under
 * the title titles[i].
 */
public class MyPagerAdapter extends PagerAdapter {
	private List<? extends View> listviews;
	private String[] titles;

	/**
	 * Both are kept by reference; titles must be at least as long as listviews, or getPageTitle
	 * throws for the later pages.
	 */
	public MyPagerAdapter(List<? extends View> listviews, String[] titles) {
		this.listviews = listviews;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return listviews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page keys are the views themselves, which is why instantiateItem returns the view it
		// added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view that still has a parent cannot be added again, so this relies on the pager
		// removing a page through destroyItem before asking for it again.
		container.addView(listviews.get(position));
		return listviews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
