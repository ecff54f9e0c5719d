/*
 * Checks the main tabbed screen. Clicking a bottom icon must show only that tab's fragment and
 * give that icon its selected art while the others get their normal art. It must also retitle the
 * bar, and the mine button may show only on the home tab. The loops index TABS by column, so the
 * column order is what every assertion relies on.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.taltelor.supplysales.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BaseActTest extends AppTest {

	// per tab: bottom icon, fragment, title, selected and normal art
	private static final int[][] TABS = {
			{ R.id.base_iv_home, R.id.fgm_home, R.string.title_home, R.drawable.bottom_home_selected, R.drawable.bottom_home_normal },
			{ R.id.base_iv_offer, R.id.fgm_offer, R.string.title_offer, R.drawable.bottom_offer_selected, R.drawable.bottom_offer_normal },
			{ R.id.base_iv_grab, R.id.fgm_grab, R.string.title_grab, R.drawable.bottom_grab_selected, R.drawable.bottom_grab_normal },
			{ R.id.base_iv_order, R.id.fgm_order, R.string.title_order, R.drawable.bottom_order_selected, R.drawable.bottom_order_normal } };

	@Test
	public void tabsSwitchFragmentTitleAndIcon() {
		logIn();
		BaseAct act = Robolectric.buildActivity(BaseAct.class).setup().get();
		// The order 0, 2, 1, 3, 0 visits every tab, moves both ways and ends on home, so state
		// left over from an earlier tab would show.
		for (int tab : new int[] { 0, 2, 1, 3, 0 }) {
			act.findViewById(TABS[tab][0]).performClick();
			// Idles the main looper so the fragment transaction has run before the hidden flags
			// are read.
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < TABS.length; i++) {
				assertEquals(i != tab, act.getSupportFragmentManager().findFragmentById(TABS[i][1]).isHidden());
				// Column 3 is the selected art and column 4 the normal art; with tab 2 active, the
				// grab icon must come from column 3 and the other three from column 4.
				assertEquals(TABS[i][i == tab ? 3 : 4], shadowOf(((ImageView) act.findViewById(TABS[i][0])).getDrawable()).getCreatedFromResId());
			}
			assertEquals(act.getString(TABS[tab][2]), ((TextView) act.findViewById(R.id.base_tv_title)).getText().toString());
			// The mine icon in the title bar is visible on tab 0 and gone on the other tabs.
			assertEquals(tab == 0 ? View.VISIBLE : View.GONE, act.findViewById(R.id.base_iv_titlemine).getVisibility());
		}
		// The loop ended on home, so the mine icon is visible and can be clicked.
		act.findViewById(R.id.base_iv_titlemine).performClick();
		assertEquals(MineAct.class.getName(), nextStarted(act).getComponent().getClassName());
	}

	/** Only the first back press: the second one within 2 s calls System.exit, which ends the test JVM. */
	@Test
	public void firstBackAsksForASecond() {
		logIn();
		BaseAct act = Robolectric.buildActivity(BaseAct.class).setup().get();
		// A true result means the screen consumed the back press rather than closing.
		assertEquals(true, act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(false, act.isFinishing());
	}
}
