/*
 * Checks the welcome pages on a first start: three pages, one indicator dot per page with the
 * current dot focused, and the enter button. Entering opens login and saves isFirst as false. A
 * LoadingActivity built later in the same test then reads that flag and goes straight to login.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActTest extends AppTest {

	private static int dotOf(WelcomeAct act, int i) {
		// The dots are the ImageView children of viewGroup in page order, and the drawable's
		// resource id tells whether dot i is focused.
		ImageView dot = (ImageView) ((ViewGroup) act.findViewById(R.id.viewGroup)).getChildAt(i);
		return shadowOf(dot.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void threePagesWithDotsAndEnterOpensLoginForGood() {
		WelcomeAct act = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) act.findViewById(R.id.viewGroup)).getChildCount());
		assertEquals(R.drawable.page_indicator_focused, dotOf(act, 0));
		// Moving to page 2 must unfocus dot 0 and focus dot 2.
		pager.setCurrentItem(2);
		assertEquals(R.drawable.page_indicator_unfocused, dotOf(act, 0));
		assertEquals(R.drawable.page_indicator_focused, dotOf(act, 2));

		act.findViewById(R.id.enter_button).performClick();
		assertEquals(LoginAct.class.getName(), nextStarted(act).getComponent().getClassName());
		// The default true in this read means the check passes only if false was actually written.
		assertFalse(AppInstance.sp.getBoolean("isFirst", true));
		// the next start skips the welcome pages
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// The second launcher runs after the flag was saved above, so it skips the welcome pages.
		assertEquals(LoginAct.class.getName(), nextStarted(loading).getComponent().getClassName());
	}
}
