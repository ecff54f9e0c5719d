/*
 * Draws a scrollable row of page titles for a ViewPager and keeps it in step with the pager.
 * setViewPager builds one TextView per adapter page and installs the inner PageListener on the
 * pager. From then on the pager drives the strip: onPageScrolled moves the indicator and the
 * scroll position, and onPageSelected recolours the titles. Each event is then passed on to the
 * listener given to setOnPageChangeListener. A tap on a tab works the other way: it sets the
 * pager's current item, and the change comes back through the same listener.
 */
package com.taltelor.supplysales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.at.ppm.mobile.R;

/**
 * Row of tab titles over a ViewPager: one tab per page titled by the adapter's getPageTitle, an
 * indicator under the selected tab that follows the pager's scrolling, and a tap on a tab selects
 * its page. It takes the pager's page change listener, so callers pass theirs to
 * setOnPageChangeListener here.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Holds only the tab TextViews, in page order; onDraw and updateTabStyles index it by page
	 * position and cast each child to TextView.
	 */
	private LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;

	/**
	 * Page at the left edge of the pager's scroll and the fraction from 0 to 1 scrolled towards
	 * the next page, as the last onPageScrolled reported; onDraw places the indicator from these
	 * two values.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	/**
	 * Page whose title takes selectedTabTextColor. It is kept apart from currentPosition because a
	 * scroll passes over pages that never get selected.
	 */
	private int selectedPosition;

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int scrollOffset;
	private int tabBackgroundResId;
	private boolean shouldExpand;
	private boolean textAllCaps = true;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor;

	private Paint rectPaint = new Paint();
	private Paint dividerPaint = new Paint();

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When the tabs together are narrower than the strip, the container is stretched to the
		// strip's width, which gives shouldExpand tabs a width to share.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this the underline, indicator and dividers
		// would not appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// These dp defaults apply when the layout XML leaves an attribute out; the reads below
		// keep them as fallbacks.
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(24);
		scrollOffset = dp(52);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
		tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
		textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
		// The fallback is indicatorColor as already read from XML above, so a selected title
		// matches the indicator unless its colour is set separately.
		selectedTabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_selectedTabTextColor, indicatorColor);
		a.recycle();

		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setAntiAlias(true);
		// Dividers are drawn as 1dp lines.
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(int value) {
		// The cast truncates toward zero: at density 1.5, dp(3) is 4.5, which becomes 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * The pager must already have an adapter, because getAdapter() is dereferenced. Each call
	 * rebuilds every tab from scratch, and it replaces any page change listener already set on the
	 * pager.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new PageListener());
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i));
		}
		// Both positions start at the pager's current page, so the indicator and the highlighted
		// title agree before the first scroll event.
		currentPosition = selectedPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		// A null title gives an empty tab; caps use toUpperCase with the default locale.
		tab.setText(title == null ? "" : textAllCaps ? title.toString().toUpperCase() : title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		if (tabBackgroundResId != 0) {
			tab.setBackgroundResource(tabBackgroundResId);
		}
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the pager is changed here; the strip's own state follows when the pager
				// reports back through PageListener.
				pager.setCurrentItem(position);
			}
		});
		// With shouldExpand, width 0 and weight 1 split the strip evenly across all tabs;
		// otherwise each tab is as wide as its title plus tabPadding on both sides.
		tabsContainer.addView(tab, shouldExpand
				? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
				: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
		}
	}

	private void scrollToChild(int position, int offset) {
		// Null for a position that has no tab, for example before setViewPager.
		View tab = tabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		int newScrollX = tab.getLeft() + offset;
		// Subtracting scrollOffset keeps the target tab that many pixels from the left edge, so
		// the tab before it stays partly visible; only the first tab at rest stays flush. Example:
		// tab left 400, offset 0, scrollOffset 104 gives scrollX 296.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = tabsContainer.getChildCount();
		// Also guards the layout preview; with no tabs, currentTab below would be null.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();

		rectPaint.setColor(underlineColor);
		// The underline spans the whole container along the bottom edge, and the indicator is
		// drawn over it afterwards.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// the indicator slides from the current tab towards the next one as the pager scrolls
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Example: current tab from 0 to 100, next tab from 100 to 260, offset 0.5 gives an
		// indicator from 50 to 180.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft += currentPositionOffset * (nextTab.getLeft() - lineLeft);
			lineRight += currentPositionOffset * (nextTab.getRight() - lineRight);
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		dividerPaint.setColor(dividerColor);
		// One divider goes at the right edge of every tab except the last, inset dividerPadding
		// from the top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				// The strip scrolls by the same fraction of the current tab's width as the pager
				// has scrolled: a tab 200 px wide at offset 0.25 targets 50 px past its left edge.
				scrollToChild(position, (int) (positionOffset * tab.getWidth()));
			}
			// Redraws the indicator at its new interpolated place.
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When scrolling stops, the strip snaps to the current page with no fractional
				// offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Title colours change only on selection, never during a scroll.
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}
